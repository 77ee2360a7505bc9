/*
 * Binds CustomerServiceActivity's three view fields and routes clicks on four views to its single
 * onViewClicked handler. Each clickable view is also kept in a field of this binding so unbind can
 * detach its listener later. The listeners are ButterKnife DebouncingOnClickListener instances,
 * which drop rapid repeated clicks. This stops a double tap from launching two intents or dialogs.
 * unbind nulls the activity's fields, clears every listener, then drops the view references; a
 * second call throws.
 */
package com.velridex.my.ui.aty;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View gotoQQView;

  private View callServiceView;

  private View copyOfficialAccountView;

  private View websiteView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    // goto_q_q is both a field and a click target. It is fetched once, then cast separately, so
    // each error message names the use that failed.
    view = Utils.findRequiredView(source, R.id.goto_q_q, "field 'gotoQQ' and method 'onViewClicked'");
    target.gotoQQ = Utils.castView(view, R.id.goto_q_q, "field 'gotoQQ'", TextView.class);
    gotoQQView = view;
    // target is declared final so this anonymous listener can capture it and forward the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // callService, copyOfficialAccount and website have no fields on the activity. Only this
    // binding holds them, so they can be unhooked in unbind.
    view = Utils.findRequiredView(source, R.id.callService, "method 'onViewClicked'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyOfficialAccount, "method 'onViewClicked'");
    copyOfficialAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "method 'onViewClicked'");
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQQ = null;
    target.gotoQQ = null;
    target.scroll = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    gotoQQView.setOnClickListener(null);
    gotoQQView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    copyOfficialAccountView.setOnClickListener(null);
    copyOfficialAccountView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
  }
}
