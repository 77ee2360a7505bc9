/*
 * Attaches click handlers for CancelDialog's cancel, confirm and close views, all forwarding to
 * onViewClicked, and detaches them in unbind. Each handler is a debouncing listener, so rapid
 * repeat taps are filtered before they reach the dialog.
 */
package com.velridex.my.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  /**
   * Each view is kept here only so unbind can remove its listener; the dialog itself gets no field
   * for these views.
   */
  private View cancelView;

  private View confirmView;

  private View closeView;

  @UiThread
  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with a message naming the onViewClicked method it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // A second unbind throws here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
