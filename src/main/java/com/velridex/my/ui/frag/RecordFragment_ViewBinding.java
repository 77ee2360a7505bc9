/*
 * Fills RecordFragment's six view fields from its inflated layout when constructed, and sets them
 * back to null in unbind. No listeners are attached here; the fragment wires its own. unbind may
 * run only once, because the second call finds target already null and throws.
 */
package com.velridex.my.ui.frag;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velridex.my.R;
import com.velridex.my.widget.WeekCalendarView;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // Each lookup fails with its description if the id is absent or the view has another type, so
    // all six fields are non-null once this constructor returns.
    target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", WeekCalendarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.tv_mag = Utils.findRequiredViewAsType(source, R.id.tv_mag, "field 'tv_mag'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", RadiusTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is rejected by the check above.
    this.target = null;

    target.weekCalendarView = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.llNull = null;
    target.tv_mag = null;
    target.tv_create = null;
  }
}
