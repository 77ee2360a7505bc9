/*
 * Keeps one LinearLayout strip of tab views inside this frame, either wrapped in a horizontal
 * scroll view or placed directly, depending on the mode. setupWithViewPager builds the Tab objects
 * from the adapter and registers a page listener that passes scroll offsets to the strip's drawing
 * and page changes to selectTab. selectedPosition is the one piece of selection state: selectTab
 * writes it and each Tab reads it to style itself. A tap on another page goes through the pager,
 * so the pager's callback, not the tap, does the selection.
 */
package com.velridex.my.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velridex.my.R;
import com.velridex.my.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs bound to a ViewPager: one tab per page, titled with the adapter's page title, and
 * a line under the selected tab. Tapping a tab shows its page; turning the page selects its tab
 * and tells the OnTabSelectedListeners (the old tab's onTabUnselected first, then the new tab's
 * onTabSelected; tapping the selected tab again gives onTabReselected).
 */
public class TabLayout extends FrameLayout {

    /** setTabMode: each tab as wide as its text, and the row scrolls sideways. */
    public static final int MODE_SCROLLABLE = 0;
    /** setTabMode: the tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Used only in scrollable mode, and kept across mode changes so the strip can be moved in and
     * out of it.
     */
    private final HorizontalScrollView scrollView;
    private final SlidingStrip strip;
    /**
     * A tab's index in this list equals its position and its child index in the strip;
     * setupWithViewPager builds all three together.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabMode = MODE_FIXED;
    /** Width of the line under the selected tab in px; 0 for the tab's own width. */
    private int indicatorWidth;
    /**
     * -1 means no tab is selected, as before setup or with an adapter of zero pages.
     */
    private int selectedPosition = -1;
    private ViewPager viewPager;
    /**
     * Created once and reused, so a later setup can remove it from the previous pager.
     */
    private PageListener pageListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        strip = new SlidingStrip(context);
        // Attaches the strip directly to this frame for the default fixed mode.
        applyTabMode();
    }

    /**
     * MODE_SCROLLABLE (0) or MODE_FIXED (1, the default).
     */
    public void setTabMode(int mode) {
        // Re-laying out only on a real change avoids tearing down and re-adding the strip.
        if (tabMode != mode) {
            tabMode = mode;
            applyTabMode();
        }
    }

    /**
     * Width in px of the line under the selected tab, centred under it.
     */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        // Only the strip draws the line, so only it needs redrawing.
        strip.invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice.
        listeners.add(listener);
    }

    /**
     * Builds one tab per page of the pager's adapter (set the adapter first) and selects the
     * pager's current page. A later call replaces the tabs and the pager.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaching from the previous pager stops its page changes from driving these tabs.
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabs.clear();
        strip.removeAllViews();
        // The reset makes the selectTab below count as a fresh selection, giving onTabSelected
        // rather than onTabReselected.
        selectedPosition = -1;
        if (pageListener == null) {
            pageListener = new PageListener();
        }
        // The reused listener may still hold a drag state from the old pager; without this reset,
        // selectTab would skip placing the line.
        pageListener.scrollState = ViewPager.SCROLL_STATE_IDLE;
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // The pager's adapter must be set before this call, and its count decides the tabs built:
        // 3 pages give tabs 0 to 2.
        for (int i = 0; i < adapter.getCount(); i++) {
            final Tab tab = new Tab(this, i, adapter.getPageTitle(i));
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab.position);
                }
            });
            applyTabParams(tab.view);
            tabs.add(tab);
            strip.addView(tab.view);
        }
        if (!tabs.isEmpty()) {
            // Selecting the pager's current page rather than 0 matches a pager already moved
            // before setup.
            selectTab(pager.getCurrentItem());
        }
    }

    private void onTabClick(int position) {
        // With no pager, or a tap on the page already shown, the tab is handled here directly,
        // which gives onTabReselected for the selected tab.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // The pager's onPageSelected then selects the tab.
            viewPager.setCurrentItem(position);
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        // Positions outside the tab list are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        Tab tab = tabs.get(position);
        // Notifying from a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        List<OnTabSelectedListener> targets = new ArrayList<>(listeners);
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : targets) {
                listener.onTabReselected(tab);
            }
            return;
        }
        // The old index is checked against the list size so a stale position cannot be looked up.
        Tab old = selectedPosition >= 0 && selectedPosition < tabs.size() ? tabs.get(selectedPosition) : null;
        // Set before the update calls so isSelected on both tabs already sees the new position.
        selectedPosition = position;
        if (old != null) {
            old.update();
        }
        tab.update();
        // During a drag or settle, onPageScrolled is already moving the line and snapping it here
        // would make it jump; when idle, as after setup or a tap on the current page, the line is
        // placed under the tab at once.
        if (pageListener == null || pageListener.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            strip.setScroll(position, 0f);
        }
        scrollToTab(position);
        if (old != null) {
            for (OnTabSelectedListener listener : targets) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : targets) {
            listener.onTabSelected(tab);
        }
    }

    /** In scrollable mode, brings the tab to the middle of the row. */
    private void scrollToTab(final int position) {
        if (tabMode != MODE_SCROLLABLE) {
            return;
        }
        // Posted so the tab views have been laid out and report real left and width values.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View child = strip.getChildAt(position);
                if (child != null) {
                    // A tab at left 400 and width 120 in a 360 px wide row scrolls to 400 + 60 -
                    // 180 = 280, which centres it.
                    scrollView.smoothScrollTo(child.getLeft() + child.getWidth() / 2 - scrollView.getWidth() / 2, 0);
                }
            }
        });
    }

    private void applyTabMode() {
        // The strip may sit in the scroll view or directly in this frame, and it must leave its
        // parent before it can be added again.
        ViewGroup parent = (ViewGroup) strip.getParent();
        if (parent != null) {
            parent.removeView(strip);
        }
        // This also removes the scroll view from this frame.
        removeAllViews();
        if (tabMode == MODE_SCROLLABLE) {
            scrollView.addView(strip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Existing tabs take the widths and padding of the new mode.
        for (Tab tab : tabs) {
            applyTabParams(tab.view);
        }
    }

    private void applyTabParams(View tabView) {
        if (tabMode == MODE_SCROLLABLE) {
            tabView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabView.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
        } else {
            // Zero width with weight 1 gives each of n tabs 1/n of the row.
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabView.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
        }
    }

    /**
     * One tab: its page's title shown in a default text view (dark and bold when selected, grey
     * otherwise), or in a custom view set in its place.
     */
    public static final class Tab {
        private final TabLayout parent;
        private final int position;
        private final CharSequence text;
        private final FrameLayout view;
        private final TextView textView;
        private View customView;

        private Tab(TabLayout parent, int position, CharSequence text) {
            this.parent = parent;
            this.position = position;
            // A null page title becomes an empty string.
            this.text = text == null ? "" : text;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            view.setMinimumHeight(SizeUtils.dp2px(44));
            textView = new TextView(context);
            textView.setText(this.text);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            view.addView(textView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // No tab is selected while setup builds the tabs, so each new tab starts in the
            // unselected style.
            update();
        }

        /**
         * Shows view in place of the default text view; null brings the default one back.
         */
        public Tab setCustomView(View view) {
            // The previous custom view is removed first so only one is shown.
            if (customView != null) {
                this.view.removeView(customView);
            }
            customView = view;
            if (view != null) {
                // A view still attached to another parent must be detached before addView accepts
                // it.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                textView.setVisibility(View.GONE);
                this.view.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            // update still styles the hidden default text view; a custom view sees selection only
            // through the selected state the container passes down to its children.
            update();
            return this;
        }

        public boolean isSelected() {
            // Reads the layout's shared selection, so the answer changes as soon as selectTab sets
            // selectedPosition.
            return parent.selectedPosition == position;
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return text;
        }

        private void update() {
            boolean selected = isSelected();
            // The selected state lets drawable selectors in the tab's views react.
            view.setSelected(selected);
            Context context = parent.getContext();
            if (selected) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_tab_normal));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /** Follows the pager: scrolling moves the line, a new page selects its tab. */
    private class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * selectTab reads this to decide whether to move the line itself.
         */
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page and positionOffset its fraction toward the next one, for
            // example 1 and 0.25 a quarter of the way from page 1 to page 2.
            strip.setScroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                // Once scrolling stops, the line snaps under the final page and any leftover
                // fraction is cleared.
                strip.setScroll(viewPager.getCurrentItem(), 0f);
            }
        }
    }

    /** The row of tab views, drawing the line under the tab at the pager's scroll position. */
    private class SlidingStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight = SizeUtils.dp2px(2);
        /**
         * At -1 nothing is drawn until the first setScroll.
         */
        private int position = -1;
        private float offset;

        SlidingStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips drawing by default, and this lets dispatchDraw paint the line.
            setWillNotDraw(false);
            paint.setColor(ContextCompat.getColor(context, R.color.appColor));
        }

        void setScroll(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawing after the children puts the line on top of them.
            super.dispatchDraw(canvas);
            View child = getChildAt(position);
            if (child == null) {
                return;
            }
            float center = (child.getLeft() + child.getRight()) / 2f;
            float width = child.getWidth();
            View next = getChildAt(position + 1);
            if (offset > 0f && next != null) {
                // The centre and width are interpolated between the two tabs: centres 60 and 180
                // at offset 0.5 give 120, and widths 120 and 80 give 100.
                center += ((next.getLeft() + next.getRight()) / 2f - center) * offset;
                width += (next.getWidth() - width) * offset;
            }
            // A set indicatorWidth keeps the line's width constant so only its centre slides.
            float lineWidth = indicatorWidth > 0 ? indicatorWidth : width;
            // The line runs along the bottom edge and is indicatorHeight, 2dp, tall.
            canvas.drawRect(center - lineWidth / 2f, getHeight() - indicatorHeight, center + lineWidth / 2f, getHeight(), paint);
        }
    }
}
