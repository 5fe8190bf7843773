// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.api;

/** The refresh container as its listeners and headers see it. */
public interface RefreshLayout {

    /** Starts a refresh as if the user had pulled: the header opens and the listener runs. */
    boolean autoRefresh();

    /** Ends the running refresh and closes the header. */
    RefreshLayout finishRefresh();
}
