// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.constant;

/** The states a pull-to-refresh goes through. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}
