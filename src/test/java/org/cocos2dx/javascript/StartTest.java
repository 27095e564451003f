/*
 * Checks the state after a normal start. The launcher's intent targets AppActivity in a new task,
 * and the assets folder exists under internal storage. The content view's first child is the
 * Cocos2dx GL view, and both ad fields are already loaded.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheGameWithItsViewAndAds() throws Exception {
        AppActivity activity = Game.start();

        assertEquals(AppActivity.class.getName(), Game.launchIntent.getComponent().getClassName());
        assertTrue((Game.launchIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        File assets = new File(activity.assetsDirectoryPath);
        assertTrue(assets.isDirectory());
        // The path must lie under getFilesDir, which is where the launcher created it.
        assertTrue(assets.getPath().startsWith(activity.getFilesDir().getPath()));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertNotNull(Game.field(activity, "minterstitial"));
        assertNotNull(Game.field(activity, "mRewardedAd"));
    }
}
