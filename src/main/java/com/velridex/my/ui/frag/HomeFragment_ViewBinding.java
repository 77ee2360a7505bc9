/*
 * Connects HomeFragment's six view fields and two click targets to the fragment's inflated layout.
 * Each lookup fails if its id is missing. Both clickable views send taps through a debouncing
 * listener to the same onViewClicked method, which has to tell them apart by view id. The
 * clickable views are kept so unbind can remove their listeners after it nulls the fields. A
 * second unbind call throws.
 */
package com.velridex.my.ui.frag;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.velridex.my.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View rlXznjView;

  private View ivSysInfoView;

  /**
   * Only the two-argument form exists because a fragment has no window of its own. The caller
   * passes the root view it inflated.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvNj = Utils.findRequiredViewAsType(source, R.id.tv_nj, "field 'tvNj'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", RadiusEditText.class);
    target.recyclerKc = Utils.findRequiredViewAsType(source, R.id.recycler_kc, "field 'recyclerKc'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rl_xznj has no field and is looked up only to attach the click handler. The reference stored
    // next is what lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.rl_xznj, "method 'onViewClicked'");
    rlXznjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second click target reuses the local variable view. Its own field, ivSysInfoView, is
    // what keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.iv_sys_info, "method 'onViewClicked'");
    ivSysInfoView = view;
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
    HomeFragment target = this.target;
    // A fragment may bind again when it creates a new view, but each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNj = null;
    target.tvSearch = null;
    target.recyclerKc = null;
    target.recycler = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Listeners are removed because the views may outlive the binding and would otherwise keep the
    // fragment reachable.
    rlXznjView.setOnClickListener(null);
    rlXznjView = null;
    ivSysInfoView.setOnClickListener(null);
    ivSysInfoView = null;
  }
}
