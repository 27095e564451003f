// Stand-in for the Cocos2d-x engine's helper: there is no GL thread, so queued work runs on the main looper, in order.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static String getPackageName() {
        return Cocos2dxActivity.getContext().getPackageName();
    }

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
