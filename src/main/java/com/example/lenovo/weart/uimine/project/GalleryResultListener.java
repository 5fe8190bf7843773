/*
 * Receives the single-image gallery pick and passes the list to the activity's setPic, which shows
 * the image in the slot chosen by flag and stores its path; cancel is ignored.
 */
package com.example.lenovo.weart.uimine.project;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

class GalleryResultListener implements OnResultCallbackListener<LocalMedia> {
    final ProjectAuthPeopleActivity activity;

    GalleryResultListener(ProjectAuthPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        activity.setPic(result);
    }

    @Override
    public void onCancel() {

    }
}
