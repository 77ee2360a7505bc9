/*
 * Finds ParsingActivity's RecyclerView by id, stores it in its field, and clears that field on
 * unbind.
 */
package com.velridex.my.ui.aty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class ParsingActivity_ViewBinding implements Unbinder {
  private ParsingActivity target;

  @UiThread
  public ParsingActivity_ViewBinding(ParsingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParsingActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
