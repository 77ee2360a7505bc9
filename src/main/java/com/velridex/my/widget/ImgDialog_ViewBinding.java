/*
 * Binds ImgDialog's img field to the ImageView with id img and sends debounced taps on iv_close to
 * its onViewClicked, undoing both in unbind.
 */
package com.velridex.my.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class ImgDialog_ViewBinding implements Unbinder {
  private ImgDialog target;

  /**
   * Kept only so unbind can detach the click listener; the binding assigns this view to no dialog
   * field.
   */
  private View closeView;

  @UiThread
  public ImgDialog_ViewBinding(final ImgDialog target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    ImgDialog target = this.target;
    // A repeated unbind throws here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
