/* Stand-in for com.flyco.dialog (not served by any registry): only the members this app calls, written from its callers. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;

/** A centred dialog: a title over a list of DialogMenuItem rows; a tapped row is reported by position. */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final ArrayList<DialogMenuItem> items;
    private String title;
    /**
     * Several settings start at zero in this stub: the title size, the item text colour, the item
     * text size and the corner radius. Unless they are set, the title and rows show no visible
     * text and the corners stay square. FlycoDialog's own NormalListDialog gives each of them a
     * non-zero default.
     */
    private float titleTextSizeSp;
    private int titleBgColor = 0xFF303030;
    private int titleTextColor = Color.WHITE;
    private int itemPressColor = 0xFFCCCCCC;
    private int itemTextColor;
    private float itemTextSizeSp;
    private int dividerColor = 0xFFDDDDDD;
    private float cornerRadiusDp;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        this.items = items == null ? new ArrayList<DialogMenuItem>() : items;
    }

    public NormalListDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalListDialog titleTextSize_SP(float size) {
        titleTextSizeSp = size;
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public NormalListDialog titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NormalListDialog itemPressColor(int color) {
        itemPressColor = color;
        return this;
    }

    public NormalListDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public NormalListDialog itemTextSize(float sizeSp) {
        itemTextSizeSp = sizeSp;
        return this;
    }

    public NormalListDialog dividerColor(int color) {
        dividerColor = color;
        return this;
    }

    /** In dp. */
    public NormalListDialog cornerRadius(float radiusDp) {
        cornerRadiusDp = radiusDp;
        return this;
    }

    /** Played on the rows when the list is laid out; null for none. */
    public NormalListDialog layoutAnimation(LayoutAnimationController animation) {
        layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }

    @Override
    protected View onCreateView() {
        final Context context = getContext();
        float radius = dp2px(cornerRadiusDp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(radius);
        root.setBackground(bg);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
        titleView.setTextColor(titleTextColor);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(dp2px(18), dp2px(10), 0, dp2px(10));
        GradientDrawable titleBg = new GradientDrawable();
        titleBg.setColor(titleBgColor);
        titleBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        titleView.setBackground(titleBg);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        if (layoutAnimation != null) {
            listView.setLayoutAnimation(layoutAnimation);
        }
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                DialogMenuItem item = items.get(position);
                row.setText(item.operName);
                row.setTextColor(itemTextColor);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp2px(18), dp2px(10), dp2px(18), dp2px(10));
                row.setCompoundDrawablePadding(dp2px(10));
                row.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0);
                StateListDrawable press = new StateListDrawable();
                press.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
                press.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
                row.setBackground(press);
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
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
