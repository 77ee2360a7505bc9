/* Stand-in for com.scwang.smartrefresh (not served by any registry): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (a RecyclerView in the layouts). A vertical drag past the touch slop
 * that starts while the content cannot scroll further that way is taken over by this layout:
 * pulled down at the top it refreshes (when refresh is enabled and a refresh listener is set),
 * pulled up at the end it loads more (when a load-more listener is set). The listener is called
 * when the finger lifts; the state lasts until finishRefresh() / finishLoadmore(). While one of
 * them runs, no other drag starts. The content follows the finger by half the distance.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnLoadmoreListener onLoadmoreListener;

    private float downX;
    private float downY;
    private int drag = NONE;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    /** Ends the load-more whether it succeeded or not. */
    @Override
    public void finishLoadmore(boolean success) {
        loading = false;
    }

    /** True from the start of a load-more until finishLoadmore. */
    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return detect(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag != NONE || detect(ev)) {
                    follow(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                follow(0);
                release();
                return true;
            case MotionEvent.ACTION_CANCEL:
                follow(0);
                drag = NONE;
                return true;
            default:
                return true;
        }
    }

    private void start(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        drag = NONE;
    }

    /** Decides whether this move starts a pull this layout handles. */
    private boolean detect(MotionEvent ev) {
        if (drag != NONE) {
            return true;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (refreshing || loading || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > 0 && enableRefresh && onRefreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            drag = PULL_DOWN;
        } else if (dy < 0 && (onLoadMoreListener != null || onLoadmoreListener != null)
                && (content == null || !content.canScrollVertically(1))) {
            drag = PULL_UP;
        }
        return drag != NONE;
    }

    private void follow(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return;
        }
        float offset = dy / 2;
        if (drag == PULL_DOWN) {
            offset = Math.max(0, offset);
        } else if (drag == PULL_UP) {
            offset = Math.min(0, offset);
        } else {
            offset = 0;
        }
        content.setTranslationY(offset);
    }

    private void release() {
        int pulled = drag;
        drag = NONE;
        if (pulled == PULL_DOWN) {
            refreshing = true;
            onRefreshListener.onRefresh(this);
        } else if (pulled == PULL_UP) {
            loading = true;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(this);
            }
            if (onLoadmoreListener != null) {
                onLoadmoreListener.onLoadmore(this);
            }
        }
    }
}
