/*
 * Binds the fragment's three view fields to views in the inflated layout and clears them on
 * unbind. The fields must stay non-private because they are assigned directly.
 */
package com.velridex.my.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.my.R;

public class PracticeChildFragment_ViewBinding implements Unbinder {
    private PracticeChildFragment target;

    @UiThread
    public PracticeChildFragment_ViewBinding(PracticeChildFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the layout lacks that id or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeChildFragment target = this.target;
        // A second unbind call throws, because the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvMenu = null;
        target.tvValue = null;
    }
}
