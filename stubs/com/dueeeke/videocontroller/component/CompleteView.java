// Stand-in for the unserved dkplayer-ui of the old com.dueeeke package (com.dueeeke.videocontroller.component): the served xyz.doikki.videocontroller.component.CompleteView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
