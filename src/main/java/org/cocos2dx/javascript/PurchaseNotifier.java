/*
 * Wraps one purchase so that AppActivity.notifyPurchase(handler, purchase) can be handed to
 * anything that takes a Runnable and run later.
 */
package org.cocos2dx.javascript;

import com.android.billingclient.api.Purchase;

public final class PurchaseNotifier implements Runnable {
    private final AppActivity handler;
    private final Purchase purchase;

    public PurchaseNotifier(AppActivity handler, Purchase purchase) {
        this.handler = handler;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        AppActivity.notifyPurchase(handler, purchase);
    }
}
