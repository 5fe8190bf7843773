// Stand-in for the unserved dkplayer-ui of the old com.dueeeke package (com.dueeeke.videocontroller.component): the served xyz.doikki.videocontroller.component.ErrorView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
