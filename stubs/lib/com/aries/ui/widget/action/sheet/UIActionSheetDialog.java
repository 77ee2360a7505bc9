/* Stand-in for com.aries.ui's UIActionSheetDialog (not served by any registry): only the members this app calls, written from its callers. */
package com.aries.ui.widget.action.sheet;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aries.ui.widget.BasisDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet showing a grid of icon-and-text items and a cancel text. Tapping an item closes
 * the sheet and reports the tap to the OnItemClickListener; the cancel text only closes it.
 */
public class UIActionSheetDialog extends BasisDialog {

    public interface OnItemClickListener {
        void onClick(BasisDialog dialog, View itemView, int position);
    }

    private UIActionSheetDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public UIActionSheetDialog setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
        return this;
    }

    /** Collects the sheet's items and looks, then builds the sheet with create(). */
    public static class GridBuilder {
        private final Context context;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Integer> images = new ArrayList<>();
        private CharSequence title;
        private CharSequence cancel;
        private boolean canceledOnTouchOutside;
        private int itemsTextColor;
        private float itemsTextSize;
        private int itemsImageWidth;
        private int itemsImageHeight;
        private boolean itemsClickBackground;
        private int cancelTextColor;
        private float cancelTextSize;
        private int cancelMarginTop;
        private int numColumns;
        private OnItemClickListener listener;

        public GridBuilder(Context context) {
            this.context = context;
        }

        public GridBuilder addItem(CharSequence text, int drawableRes) {
            texts.add(text);
            images.add(drawableRes);
            return this;
        }

        public GridBuilder setItemsTextColorResource(int colorRes) {
            itemsTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public GridBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public GridBuilder setCancel(int stringRes) {
            cancel = context.getText(stringRes);
            return this;
        }

        public GridBuilder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public GridBuilder setCancelTextColorResource(int colorRes) {
            cancelTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** In sp. */
        public GridBuilder setCancelTextSize(float size) {
            cancelTextSize = size;
            return this;
        }

        /** In px. */
        public GridBuilder setCancelMarginTop(int margin) {
            cancelMarginTop = margin;
            return this;
        }

        public GridBuilder setNumColumns(int columns) {
            numColumns = Math.max(1, columns);
            return this;
        }

        /** In sp. */
        public GridBuilder setItemsTextSize(float size) {
            itemsTextSize = size;
            return this;
        }

        /** In px. */
        public GridBuilder setItemsImageWidth(int width) {
            itemsImageWidth = width;
            return this;
        }

        /** In px. */
        public GridBuilder setItemsImageHeight(int height) {
            itemsImageHeight = height;
            return this;
        }

        /** Whether an item shows the pressed-state background when touched. */
        public GridBuilder setItemsClickBackgroundEnable(boolean enable) {
            itemsClickBackground = enable;
            return this;
        }

        public GridBuilder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UIActionSheetDialog create() {
            final UIActionSheetDialog dialog = new UIActionSheetDialog(context);
            int pad = dp(12);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFF2F2F2);

            LinearLayout sheet = new LinearLayout(context);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setBackgroundColor(Color.WHITE);
            sheet.setPadding(0, pad, 0, pad);
            root.addView(sheet);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, 0, pad, pad);
                sheet.addView(titleView);
            }

            LinearLayout row = null;
            for (int i = 0; i < texts.size(); i++) {
                if (i % numColumns == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(numColumns);
                    sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                row.addView(itemView(dialog, i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }

            TextView cancelView = new TextView(context);
            cancelView.setText(cancel == null ? "取消" : cancel);
            cancelView.setTextColor(cancelTextColor);
            cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
            cancelView.setGravity(Gravity.CENTER);
            cancelView.setBackgroundColor(Color.WHITE);
            cancelView.setPadding(pad, pad, pad, pad);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelParams.topMargin = cancelMarginTop;
            root.addView(cancelView, cancelParams);

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private View itemView(final UIActionSheetDialog dialog, final int position) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, dp(8), 0, dp(8));
            if (itemsClickBackground) {
                TypedValue value = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                if (value.resourceId != 0) {
                    item.setBackgroundResource(value.resourceId);
                }
            }

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (images.get(position) != 0) {
                image.setImageResource(images.get(position));
            }
            item.addView(image, new LinearLayout.LayoutParams(itemsImageWidth, itemsImageHeight));

            TextView text = new TextView(context);
            text.setText(texts.get(position));
            text.setTextColor(itemsTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemsTextSize);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, dp(6), 0, 0);
            item.addView(text);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, v, position);
                    }
                }
            });
            return item;
        }

        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
