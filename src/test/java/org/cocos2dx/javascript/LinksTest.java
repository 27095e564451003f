/*
 * Tests AppActivity's static calls that leave the game, such as mail, rating and sharing, by
 * checking the intents that Robolectric records. It also tests the version sent to scripts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.restaurantgames.cookingmart";

    @Test
    public void versionName() {
        Game.start();
        AppActivity.getVersionName();
        Game.idle();
        // The version name 1.1.2 comes from the app's package info and is wrapped in a
        // versionCallback event.
        assertEquals(List.of("cc.game.emit(\"versionCallback\",'1.1.2')"), Game.events());
    }

    @Test
    public void supportMailNamesTheUserAndTheDevice() throws Exception {
        AppActivity activity = Game.start();
        Game.logIn(activity, "mail-user");
        AppActivity.OpenMailComposer();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        String uri = Uri.decode(mail.getDataString());
        // The user id comes straight before &body=, and the body names the user and the app
        // version.
        assertTrue(uri, uri.startsWith("mailto:") && uri.contains("mail-user&body="));
        assertTrue(uri, uri.contains("User ID: mail-user") && uri.contains("App Version: 1.1.2"));
    }

    @Test
    public void rateUsOpensTheMarketElseTheStorePage() {
        AppActivity activity = Game.start();
        AppActivity.RateUs();
        // Robolectric does not check activities by default, so the market intent starts as it is.
        assertEquals("market://details?id=com.restaurantgames.cookingmart",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // From here, starting an intent with no matching activity throws. The market link fails,
        // and RateUs falls back to the store page, which the browser registered below can handle.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        AppActivity.RateUs();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        AppActivity activity = Game.start();
        AppActivity.ShareGame();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and its text ends with the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
    }
}
