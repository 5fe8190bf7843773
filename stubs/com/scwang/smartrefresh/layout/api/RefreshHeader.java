// Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A header shown above the content while pulling and refreshing. */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    View getView();

    /** Called whenever the pull state changes, so the header can show it. */
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
