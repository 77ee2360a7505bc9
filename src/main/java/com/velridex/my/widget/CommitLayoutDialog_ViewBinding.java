/*
 * Binds CommitLayoutDialog's four text views and routes taps on the ok and cancel views to
 * onViewClicked, undoing both in unbind. The ok and cancel views serve as a field and a click
 * target at once. Each is looked up once, cast to TextView for the field, and also kept as a plain
 * View for listener removal.
 */
package com.velridex.my.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class CommitLayoutDialog_ViewBinding implements Unbinder {
  private CommitLayoutDialog target;

  private View okView;

  private View cancelView;

  @UiThread
  public CommitLayoutDialog_ViewBinding(final CommitLayoutDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    // castView throws with the field name if the view found under tv_ok is not a TextView.
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled right after the check, so a repeated unbind throws instead of running
    // again.
    CommitLayoutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvOk = null;
    target.tvCancel = null;

    // Listeners are removed through the stored views, which stay reachable here even though the
    // dialog's fields are already null.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
