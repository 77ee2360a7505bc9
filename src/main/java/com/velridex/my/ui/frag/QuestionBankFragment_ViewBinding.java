/*
 * Binds the segment tab control and pager of QuestionBankFragment from the inflated layout and
 * clears both on unbind.
 */
package com.velridex.my.ui.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.velridex.my.R;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  private QuestionBankFragment target;

  @UiThread
  public QuestionBankFragment_ViewBinding(QuestionBankFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is absent or the view is not a
    // SegmentTabLayout.
    target.quetionSuspension = Utils.findRequiredViewAsType(source, R.id.quetionSuspension, "field 'quetionSuspension'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBankFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quetionSuspension = null;
    target.viewPager = null;
  }
}
