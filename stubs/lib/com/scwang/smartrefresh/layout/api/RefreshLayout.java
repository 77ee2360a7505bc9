/* Stand-in for com.scwang.smartrefresh (not served by any registry): only what this app uses, written from its callers. */
package com.scwang.smartrefresh.layout.api;

/** The layout handed to refresh and load-more listeners; it ends the state a listener started. */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();

    void finishLoadmore(boolean success);

    boolean isLoading();
}
