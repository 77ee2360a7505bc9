/*
 * Wires AnswerDialog's seven view fields to the views with matching ids inside a given source
 * view, and clears them again on unbind. Each lookup throws an exception naming the field when the
 * id is missing or the view has a different type, so a layout change that drops or retypes one of
 * these views fails at bind time rather than later.
 */
package com.velridex.my.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.velridex.my.R;

public class AnswerDialog_ViewBinding implements Unbinder {
  private AnswerDialog target;

  @UiThread
  public AnswerDialog_ViewBinding(AnswerDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", FrameLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", RelativeLayout.class);
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.bottomPopRy = Utils.findRequiredViewAsType(source, R.id.bottom_pop_ry, "field 'bottomPopRy'", RecyclerView.class);
    target.tvCommitPaper = Utils.findRequiredViewAsType(source, R.id.tv_commit_paper, "field 'tvCommitPaper'", RadiusTextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind call hits the
    // null check and throws instead of clearing twice.
    AnswerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so any code touching them must run before
    // unbind.
    target.ivClose = null;
    target.tvNum = null;
    target.llCommit = null;
    target.tvPaperTitle = null;
    target.bottomPopRy = null;
    target.tvCommitPaper = null;
    target.rootView = null;
  }
}
