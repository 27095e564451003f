/*
 * Helpers shared by the tests. start builds the launcher and then AppActivity from the intent the
 * launcher started. logIn calls the private static initSdk. field reads or sets private fields.
 * idle runs what is posted to the main looper. events returns only the bridge scripts not yet
 * returned. mark is static, so events is only meaningful after start.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;

/** Starts the game as Android does (launcher, then AppActivity with the launcher's intent) and reads the bridge. */
final class Game {
    static Intent launchIntent;
    private static int mark;

    static AppActivity start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The intent the launcher started, with its ASSETS_PATH extra, is reused so AppActivity
        // receives what Android would give it.
        launchIntent = shadowOf(launcher).getNextStartedActivity();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launchIntent).setup().get();
        idle();
        // Scripts sent during start-up fall before this mark, so the first events call leaves them
        // out.
        mark = Cocos2dxJavascriptJavaBridge.scripts().size();
        return activity;
    }

    /** Logs in as the script side does, on a device with the given id. */
    static void logIn(AppActivity activity, String deviceId) throws Exception {
        // The device id is set before initSdk runs, and log-in reports this value to scripts.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Method initSdk = AppActivity.class.getDeclaredMethod("initSdk");
        initSdk.setAccessible(true);
        // initSdk is static, so it is invoked with no receiver.
        initSdk.invoke(null);
        idle();
    }

    /** AppActivity's field of that name; with a value given, it is set to that value first. */
    static Object field(AppActivity activity, String name, Object... value) throws Exception {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        if (value.length > 0) {
            field.set(activity, value[0]);
        }
        return field.get(activity);
    }

    static void dropNetwork(AppActivity activity) {
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Constants.checkConnection returns false.
        shadowOf(network).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs only tasks posted to the main looper. Work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts the bridge received since the game started or since the last call. */
    static List<String> events() {
        List<String> all = Cocos2dxJavascriptJavaBridge.scripts();
        List<String> recent = all.subList(mark, all.size());
        // Moving the mark makes each call return only scripts that arrived after the previous
        // call.
        mark = all.size();
        return recent;
    }
}
