// Stand-in for the unserved dkplayer-ui of the old com.dueeeke package (com.dueeeke.videocontroller.component): the editor control view, a served xyz.doikki.videocontroller.component.VodControlView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodEtitorControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodEtitorControlView(Context context) {
        super(context);
    }
}
