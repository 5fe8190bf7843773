/*
 * Returns the constructor's title as the tab text; both icon getters return 0, which is never a
 * valid resource id, for selected and unselected states alike.
 */
package com.example.lenovo.weart.uimine.activity.fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的 tab
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
