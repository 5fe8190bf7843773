/*
 * Receives the camera capture result and hands the media list to the activity's setPic, which
 * fills the image slot chosen by its flag field; cancelling does nothing.
 */
package com.example.lenovo.weart.uimine.project;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

class CameraResultListener implements OnResultCallbackListener<LocalMedia> {
    final ProjectAuthPeopleActivity activity;

    CameraResultListener(ProjectAuthPeopleActivity activity) {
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
