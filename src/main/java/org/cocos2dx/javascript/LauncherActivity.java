/*
 * Never shows a screen of its own: it creates files/assets in internal storage, passes its
 * absolute path as the ASSETS_PATH extra, and finishes right after starting the game.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/** The launcher: starts AppActivity as the root of a new task with the folder for level bundles. */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File assets = new File(getFilesDir(), "assets");
        assets.mkdirs();
        Intent intent = new Intent(this, AppActivity.class);
        // With NEW_TASK, CLEAR_TASK removes any earlier game activity, so AppActivity always
        // starts fresh with this path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ASSETS_PATH", assets.getAbsolutePath());
        startActivity(intent);
        finish();
    }
}
