// Stand-in for the unserved dkplayer-ui of the old com.dueeeke package (com.dueeeke.videocontroller.component): the served xyz.doikki.videocontroller.component.PrepareView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}
