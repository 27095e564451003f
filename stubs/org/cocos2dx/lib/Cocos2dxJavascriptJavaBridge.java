// Stand-in for the Cocos2d-x engine's script bridge (no script engine here): it keeps each script it is
// given, in order, and logs it, so a run can read the events the game's scripts would receive.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> scripts = new ArrayList<>();

    public static synchronized int evalString(String script) {
        Log.i("JavascriptJavaBridge", script);
        scripts.add(script);
        return 0;
    }

    /** The scripts evaluated so far, oldest first. */
    public static synchronized List<String> scripts() {
        return new ArrayList<>(scripts);
    }
}
