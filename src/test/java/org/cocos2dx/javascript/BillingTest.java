/*
 * Tests log-in, purchase, restore and refusal through AppActivity's static calls against the
 * billing client stub. That stub cancels every purchase flow unless allowNextPayment came first.
 * Owned purchases live in the stub's static list, so a second client sees the same store.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String JEWELS = "com.restaurantgames.cookingmart.100jewels";

    @Test
    public void logInEmitsDeviceIdThenShopPrices() throws Exception {
        AppActivity activity = Game.start();
        Game.logIn(activity, "device42");
        // Log-in first emits the device id followed by --. It then emits the catalogue's ids and
        // prices, all joined by -.
        assertEquals(List.of("cc.game.emit(\"loginCallback\",'device42--')",
                "cc.game.emit(\"ongetInAppDetailsCallback\",'com.restaurantgames.cookingmart.offerpack1-$4.99-"
                        + JEWELS + "-$0.99-com.restaurantgames.cookingmart.500jewels-$3.99')"), Game.events());
    }

    @Test
    public void unpaidFlowLeavesTheGameReadyForAPaidOne() throws Exception {
        AppActivity activity = Game.start();
        Game.logIn(activity, "buyer");
        // Discards the log-in events so that only the purchase events are compared.
        Game.events();
        // No payment is allowed, so the flow is cancelled and nothing reaches the script side.
        AppActivity.PurchaseInApp(JEWELS);
        Game.idle();
        assertTrue(Game.events().isEmpty());

        a_2.allowNextPayment();
        AppActivity.PurchaseInApp(JEWELS);
        Game.idle();
        assertEquals("100 Jewels successfully purchased.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("cc.game.emit(\"onInAppPurchaseSuccessCallback\",'" + JEWELS + "')"), Game.events());
        // The bought jewels are no longer owned, which shows that a successful purchase is
        // consumed after it is reported.
        assertTrue(owned(activity).isEmpty());
    }

    @Test
    public void restoreConsumesOwnedPurchases() throws Exception {
        AppActivity activity = Game.start();
        Game.logIn(activity, "restorer");
        // A second client pays for one product on the same store. This leaves a purchase that the
        // game's own client did not make.
        a_2 otherDevice = a_2.e(activity).b((result, purchases) -> { }).a();
        a_2.allowNextPayment();
        otherDevice.d(activity, com.android.billingclient.api.c_2.a()
                .b(c5.h_2.H(com.android.billingclient.api.c_2.b_2.a().b(activity.myProductList.get(1)).a())).a());
        Game.idle();
        assertEquals(1, owned(activity).size());

        AppActivity.restoreInApp();
        Game.idle();
        // Restoring consumes every owned purchase, including the one bought through the other
        // client.
        assertTrue(owned(activity).isEmpty());
    }

    @Test
    public void purchaseRefusals() throws Exception {
        AppActivity activity = Game.start();
        // Before log-in, a purchase only gives the generic error toast.
        AppActivity.PurchaseInApp(JEWELS);
        Game.idle();
        assertEquals("Unidentified Error! Please try again later.", ShadowToast.getTextOfLatestToast());

        Game.logIn(activity, "refused");
        AppActivity.PurchaseInApp("com.restaurantgames.cookingmart.unknown");
        // An unknown product id leaves no purchase in progress, checked without idling.
        assertFalse((Boolean) Game.field(activity, "isIAPWorking"));

        Game.dropNetwork(activity);
        AppActivity.PurchaseInApp(JEWELS);
        Game.idle();
        assertEquals("No internet connection available, please try again later.", ShadowToast.getTextOfLatestToast());
    }

    private static List<Purchase> owned(AppActivity activity) {
        List<Purchase> owned = new ArrayList<>();
        // Queries the owned in-app purchases on the game's client. Game.idle delivers the posted
        // answer before the list is returned.
        activity.billingClient.g(q1.i_2.a().b("inapp").a(), (result, purchases) -> owned.addAll(purchases));
        Game.idle();
        return owned;
    }
}
