// Stand-in for the unserved dkplayer-ui of the old com.dueeeke package (com.dueeeke.videocontroller): the served xyz.doikki.videocontroller.StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
