/*
 * Starts the game with a random device id, formatted with %016x as 16 zero-padded hex digits, for
 * example 000000000000002a. It then asks for the cache path and version, idles, and prints every
 * bridge script. It asserts nothing.
 */
package org.cocos2dx.javascript;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game and calls what the script side calls first, printing each event the bridge received. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        AppActivity activity = Game.start();
        System.out.println("Started AppActivity, ASSETS_PATH=" + activity.assetsDirectoryPath);
        Game.logIn(activity, String.format("%016x", new Random().nextLong()));
        AppActivity.setCachePath();
        AppActivity.getVersionName();
        Game.idle();
        for (String event : Game.events()) {
            System.out.println("bridge: " + event);
        }
    }
}
