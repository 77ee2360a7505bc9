/*
 * Connects VipActivity's annotated fields and click handler to its inflated views. The constructor
 * finds recyclerView and tvPay by id, fails if either is missing, and sends tvPay clicks to
 * onViewClicked through a debouncing listener. unbind nulls the fields and detaches the listener,
 * and throws if it is called a second time.
 */
package com.velridex.my.ui.aty;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View tvPayView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // For an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    tvPayView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // dispatched, which guards against starting two payments from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // target is set to null below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPay = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
