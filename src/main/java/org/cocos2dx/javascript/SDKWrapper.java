/*
 * A single shared instance keeps the last context and GL view it was given; init and
 * setGLSurfaceView both overwrite the context. Every lifecycle method is empty, so calling them in
 * any order has no effect.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/** Hands the activity's context, GL view and lifecycle to the SDKs the game uses; none needs them yet. */
public class SDKWrapper {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SDKWrapper instance = new SDKWrapper();
    private Context context;
    private GLSurfaceView view;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
