/* Stand-in for com.flyco.dialog (not served by any registry): only the members this app calls, written from its callers. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A sheet at the bottom of the screen: a title, the item rows and a separate 取消 button that
 * closes it. A tapped row is reported by position to the OnOperItemClickL.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] items;
    private String title;
    /**
     * Colours and text sizes stay 0 (transparent, zero-size text) in this stub until their setters
     * are called, unlike the library, which starts them at visible defaults.
     */
    private int titleTextColor;
    private float titleTextSizeSp;
    private float itemTextSizeSp;
    private int itemTextColor;
    private int cancelTextColor;
    /**
     * Stays null in this stub unless layoutAnimation() is called, so the rows get no animation;
     * the library starts with its own layout animation.
     */
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;

    /** The View argument is accepted as callers pass it (null); the sheet needs no anchor. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items == null ? new String[0] : items;
        widthScale(1f);
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        titleTextSizeSp = size;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sizeSp) {
        itemTextSizeSp = sizeSp;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    /** The colour of the 取消 button's text. */
    public ActionSheetDialog cancelText(int color) {
        cancelTextColor = color;
        return this;
    }

    /** Played on the rows when the list is laid out; null for none. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected View onCreateView() {
        final Context context = getContext();
        int pad = dp2px(10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setBackground(rounded());
        root.addView(block);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, dp2px(14), pad, dp2px(14));
        // With no title set, this stub hides the title row; the library shows a default title
        // unless it is told not to.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        block.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(0xFFDDDDDD));
        listView.setDividerHeight(1);
        listView.setCacheColorHint(Color.TRANSPARENT);
        if (layoutAnimation != null) {
            listView.setLayoutAnimation(layoutAnimation);
        }
        listView.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                row.setText(getItem(position));
                row.setTextColor(itemTextColor);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, dp2px(14), 0, dp2px(14));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        block.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp2px(14), 0, dp2px(14));
        cancel.setBackground(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);
        return root;
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(5));
        return bg;
    }
}
