/*
 * Builds a vertical menu with a row of equal-width tabs on top, a one-dp underline, and a content
 * area below that stacks the caller's content view, a tinted mask and a popup panel. Tabs and thin
 * separators alternate in the tab row, so tab n sits at child index 2n and its popup at child n of
 * the popup panel. selectedIndex holds the child index of the open tab, or -1 when closed, and
 * ties together the tab colours, the visible popup and the mask. setDropDownViews must run before
 * any tab is tapped, since the mask and popup panel are only created there.
 */
package com.velridex.my.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.utils.ScreenUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private FrameLayout containerLayout;
    private LinearLayout tabLayout;
    private FrameLayout popupContainer;
    private View maskView;

    /**
     * Child index in tabLayout, not tab number: with the second tab open this is 2, because a
     * separator sits between tabs.
     */
    private int selectedIndex = -1;

    private int separatorColor = 0xffCCCCCC; // 分隔线的颜色
    private int selectedTextColor = 0xFF890C85;
    private int textColor = 0xFF111111;
    private int maskColor = 0x88888888; // 遮罩的颜色
    /**
     * Used as pixels: getDimensionPixelSize returns this 14 unchanged when the attribute is
     * absent, and addTab applies it with COMPLEX_UNIT_PX.
     */
    private int textSize = 14;
    private int selectedIconRes;
    private int iconRes;
    private float menuHeightPercent = 0.5F;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化自定义属性
        setOrientation(VERTICAL);
        // Each attribute falls back to the field's current default when not set in XML; the
        // underline colour falls back to the separator default because it is read before that
        // field is overwritten.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underLineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, separatorColor);
        separatorColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, separatorColor);
        selectedTextColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, selectedTextColor);
        textColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textColor);
        int backgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0x00ffffff);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        textSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, textSize);

        selectedIconRes = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, selectedIconRes);
        iconRes = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, iconRes);
        menuHeightPercent = a.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, menuHeightPercent);
        a.recycle();

        //初始化tabMenuView
        tabLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(backgroundColor);
        tabLayout.setLayoutParams(params);
        // Fixed child order of this layout: tabs at 0, underline at 1, content area at 2.
        addView(tabLayout, 0);

        //init underline
        View underlineView = new View(getContext());
        underlineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(1)));
        underlineView.setBackgroundColor(underLineColor);
        addView(underlineView, 1);

        //init containerView
        containerLayout = new FrameLayout(context);
        // Content area children end up at fixed indices: the caller's view at 0, the mask at 1,
        // the popup panel at 2, so later ones draw over earlier ones.
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(containerLayout, 2);

    }

    /**
     * 初始化tabMenuView
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void addTab(@NonNull final List<String> tabTexts, final int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        tab.setLayoutParams(params);
        tab.setTextColor(textColor);
        Drawable drawable = getResources().getDrawable(iconRes);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tab.setText(tabTexts.get(i));
        tab.setPadding(dp2px(5), dp2px(12), dp2px(5), dp2px(12));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });
        tabLayout.addView(tab);

        //add separator
        if (i < tabTexts.size() - 1) {
            View separator = new View(getContext());
            separator.setLayoutParams(new LayoutParams(dp2px(0.5F), LayoutParams.MATCH_PARENT));
            separator.setBackgroundColor(separatorColor);

            tabLayout.addView(separator);
        }
    }

    private void onTabClicked(View tab) {
        System.out.println(selectedIndex);
        //If the menu is already open, close it.
        for (int i = 0; i < tabLayout.getChildCount(); i += 2) {
            if (tab == tabLayout.getChildAt(i)) {
                // Tapping the tab that is already open closes the menu.
                if (selectedIndex == i) {
                    closeMenu();
                } else {
                    // Only a closed menu needs the panel and mask shown with their entry
                    // animations. Switching between open tabs just shows the new popup, while the
                    // else branch below hides the old one.
                    if (selectedIndex == -1) { //打开menu
                        popupContainer.setVisibility(VISIBLE);
                        popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    } else {
                        popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    }
                    selectedIndex = i;
                    ((TextView) tabLayout.getChildAt(i)).setTextColor(selectedTextColor);
                    ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(selectedIconRes), null);
                }
            } else {
                ((TextView) tabLayout.getChildAt(i)).setTextColor(textColor);
                ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(iconRes), null);

                // Hides every popup except the tapped one, which is also how the previous tab's
                // popup disappears when switching.
                popupContainer.getChildAt(i / 2).setVisibility(GONE);

            }

        }
    }

    /**
     * Does nothing when no tab is open. Otherwise it restores the open tab's colour and icon,
     * hides the panel and mask with exit animations and resets selectedIndex. The individual popup
     * stays VISIBLE inside the hidden panel until the next tap sorts them again.
     */
    public void closeMenu() {
        if (selectedIndex != -1) {
            ((TextView) tabLayout.getChildAt(selectedIndex)).setTextColor(textColor);
            ((TextView) tabLayout.getChildAt(selectedIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(iconRes), null);
            popupContainer.setVisibility(GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);

            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            selectedIndex = -1;
        }
    }

    /**
     * Converts dp to px, rounding to nearest for positive values: 5 dp at density 3.0 is 15.0 +
     * 0.5 = 15.5, truncated to 15; 0.5 dp at 3.0 gives 1.5 + 0.5 = 2.
     */
    public int dp2px(float value) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * Throws IllegalArgumentException when the two lists differ in size, before any view is added;
     * tab i opens popupViews.get(i).
     */
    public void setDropDownViews(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View containerView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }
        containerLayout.addView(containerView, 0);

        //init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerLayout.addView(maskView, 1);
        maskView.setVisibility(GONE);

        //init popupMenuViews
        if (containerLayout.getChildAt(2) != null) {
            containerLayout.removeViewAt(2);
        }
        popupContainer = new FrameLayout(getContext());
        // Panel height is the screen height times menuHeightPercent, truncated; a height of 1920
        // with the default 0.5 gives 960 px.
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * menuHeightPercent)));
        popupContainer.setVisibility(GONE);
        containerLayout.addView(popupContainer, 2);

        for (int i = 0; i < popupViews.size(); i++) {
            // Each popup is full width with its own height inside the panel. All start visible,
            // and the first tab tap hides every popup except the tapped tab's.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupContainer.addView(popupViews.get(i), i);
        }

    }

    public void setTabClickable(boolean clickable) {
        // Steps by 2 so only tabs change, not separators.
        for (int i = 0; i < tabLayout.getChildCount(); i += 2) {
            tabLayout.getChildAt(i).setClickable(clickable);
        }
    }

    public void setTabText(String text) {
        // Renames the open tab only, and does nothing while the menu is closed.
        if (selectedIndex != -1) {
            ((TextView) tabLayout.getChildAt(selectedIndex)).setText(text);
        }
    }
}
