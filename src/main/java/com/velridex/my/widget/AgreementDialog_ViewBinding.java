/*
 * Wires the AgreementDialog's views to it by looking up btnKnow, the two link views and the cancel
 * view. It stores btnKnow in the dialog's field and routes every click on all four views to
 * onViewClicked. Each view is also kept in its own field, so unbind can detach the listeners and
 * drop the references. Binding must happen after the dialog's content view is set, and unbind may
 * run only once.
 */
package com.velridex.my.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View view2131165242;

  private View view2131165555;

  private View view2131165556;

  private View view2131165241;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // Uses the dialog window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.btnKnow, "field 'btnKnow' and method 'onViewClicked'");
    target.btnKnow = Utils.castView(view, R.id.btnKnow, "field 'btnKnow'", TextView.class);
    view2131165242 = view;
    // Debouncing suppresses rapid repeated taps, so one press triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    view2131165555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    view2131165556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view2131165241 = view;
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
    AgreementDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnKnow = null;

    view2131165242.setOnClickListener(null);
    view2131165242 = null;
    view2131165555.setOnClickListener(null);
    view2131165555 = null;
    view2131165556.setOnClickListener(null);
    view2131165556 = null;
    view2131165241.setOnClickListener(null);
    view2131165241 = null;
  }
}
