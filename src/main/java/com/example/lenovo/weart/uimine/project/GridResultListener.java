/*
 * Receives the images picked for the multi-image grid, appends them to the activity's mAdapter and
 * refreshes the whole grid so the new tiles appear; a cancelled pick leaves the grid unchanged.
 */
package com.example.lenovo.weart.uimine.project;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

class GridResultListener implements OnResultCallbackListener<LocalMedia> {
    final ProjectAuthPeopleActivity activity;

    GridResultListener(ProjectAuthPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        activity.mAdapter.addList(result);
        activity.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {

    }
}
