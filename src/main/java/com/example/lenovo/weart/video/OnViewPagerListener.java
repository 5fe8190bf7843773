/*
 * Callbacks a paged list reports: setup done, page released, page selected.
 */
package com.example.lenovo.weart.video;

public interface OnViewPagerListener {
    void onInitComplete();
    void onPageRelease(boolean isNext,int position);
    void onPageSelected(int position,boolean isBottom);

}
