/* Stand-in for com.scwang.smartrefresh (not served by any registry): only what this app uses, written from its callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told that the user pulled the content down to refresh it. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
