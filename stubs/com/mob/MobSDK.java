// Stand-in for the unserved MobSDK (com.mob): keeps the application context for the ShareSDK stand-in's callers.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static Context context;

    private MobSDK() {
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
