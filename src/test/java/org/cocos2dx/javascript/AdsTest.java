/*
 * Tests AppActivity's interstitial and rewarded ads through its static entry points. Results are
 * read from the script bridge and from the private ad fields through Game.field. Game.idle drains
 * the main looper so that posted ad callbacks run before each assertion.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void interstitialShowsEmitsOnDismissAndLoadsAgain() throws Exception {
        AppActivity activity = Game.start();
        AppActivity.showInterstitial();
        Game.idle();
        // Dismissing the interstitial emits exactly one event. The field is non-null afterwards,
        // which shows that a replacement ad was loaded.
        assertEquals(List.of("cc.game.emit(\"CONSTANT_INTERSTITIALSUCCESSCALLBACK\")"), Game.events());
        assertNotNull(Game.field(activity, "minterstitial"));
    }

    @Test
    public void rewardedVideoEmitsTheEscapedKeyAndLoadsAgain() throws Exception {
        AppActivity activity = Game.start();
        AppActivity.ShowReward("chef's \"gift\"");
        // Both calls come before idle, yet only the first key is emitted. It is escaped inside
        // single quotes: chef's "gift" becomes chef\'s \"gift\".
        AppActivity.ShowReward("coins");
        Game.idle();
        assertEquals(List.of("cc.game.emit(\"RewardCallback\",'chef\\'s \\\"gift\\\"')"), Game.events());
        assertNotNull(Game.field(activity, "mRewardedAd"));
    }

    @Test
    public void failedLoadFallsBackToTheNextAdUnit() throws Exception {
        AppActivity activity = Game.start();
        // An empty id fails to load, and the next id in the list is tried. A list holding only the
        // empty id leaves both fields null.
        AppActivity.initAdmobInterstitialAd(List.of("", "interstitial-medium"));
        AppActivity.initAdmobRewardAd(List.of("", "reward-medium"));
        Game.idle();
        assertNotNull(Game.field(activity, "minterstitial"));
        assertNotNull(Game.field(activity, "mRewardedAd"));

        AppActivity.initAdmobInterstitialAd(List.of(""));
        AppActivity.initAdmobRewardAd(List.of(""));
        Game.idle();
        assertNull(Game.field(activity, "minterstitial"));
        assertNull(Game.field(activity, "mRewardedAd"));
    }

    @Test
    public void showWithNoneLoadedStartsALoad() throws Exception {
        AppActivity activity = Game.start();
        // Clearing the fields makes a show find nothing. It must then emit nothing and start a new
        // load.
        Game.field(activity, "minterstitial", (Object) null);
        Game.field(activity, "mRewardedAd", (Object) null);
        AppActivity.showInterstitial();
        AppActivity.ShowReward("coins");
        Game.idle();
        assertTrue(Game.events().isEmpty());
        assertNotNull(Game.field(activity, "minterstitial"));
        assertNotNull(Game.field(activity, "mRewardedAd"));
    }
}
