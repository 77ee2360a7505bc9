/*
 * Fills the three view fields of a RequestResultStatusView by finding children of a source view by
 * id, and sets them back to null on unbind.
 */
package com.velridex.my.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class RequestResultStatusView_ViewBinding implements Unbinder {
  private RequestResultStatusView target;

  @UiThread
  public RequestResultStatusView_ViewBinding(RequestResultStatusView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the
    // message names the field.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestResultStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw rather than run again.
    this.target = null;

    target.mIv = null;
    target.mTvHint = null;
    target.mTvAction = null;
  }
}
