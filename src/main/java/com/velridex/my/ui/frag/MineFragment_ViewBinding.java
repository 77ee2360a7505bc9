/*
 * Connects a MineFragment to its inflated layout. The constructor stores the user image, name and
 * description views in the fragment and sends taps on six rows to the fragment's onViewClicked.
 * Each clickable row is also kept in its own field so that unbind can remove its listener. unbind
 * may run only once; a second call throws.
 */
package com.velridex.my.ui.frag;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  private View llVipView;

  private View llHeadNameView;

  private View llShareView;

  private View llCollectionView;

  private View llSettingView;

  private View llServerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivMineUserImg = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_img, "field 'ivMineUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without any of these rows breaks at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onViewClicked'");
    // ll_vip is the only row that is both stored in the fragment and clickable; the other five
    // rows are only clickable.
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    llVipView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled. All six
    // rows call the same onViewClicked, so the view passed in is the only thing that tells which
    // row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_name, "method 'onViewClicked'");
    llHeadNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server, "method 'onViewClicked'");
    llServerView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineUserImg = null;
    target.tvUserName = null;
    target.tvDesc = null;
    target.ll_vip = null;

    // Removing each listener breaks the link from the row views to the fragment that the anonymous
    // listeners hold.
    llVipView.setOnClickListener(null);
    llVipView = null;
    llHeadNameView.setOnClickListener(null);
    llHeadNameView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
  }
}
