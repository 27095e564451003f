// Stand-in for the billing library's client and the store behind it (no store here): it connects and is
// ready; product details answer the queried in-app ids that its small catalogue holds; the purchase flow
// answers unpaid (USER_CANCELED) unless a test's own allowNextPayment() lets the next payment through,
// which leaves an owned purchase with a token until it is consumed. Results reach the listeners later,
// on the main thread, as from the real service.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import q1.ProductDetailsResponseListener;
import q1.PurchasesResponseListener;
import q1.h_2;

public final class a_2 {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;
    private static final String IN_APP = "inapp";
    private static final List<e_2> catalogue = List.of(
            new e_2("com.restaurantgames.cookingmart.offerpack1", "Offer Pack 1", "$4.99"),
            new e_2("com.restaurantgames.cookingmart.100jewels", "100 Jewels", "$0.99"),
            new e_2("com.restaurantgames.cookingmart.500jewels", "500 Jewels", "$3.99"));
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNext;

    private final h_2 purchasesListener;
    private boolean ready;

    private a_2(h_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder e(Context context) {
        return new Builder();
    }

    /** A test's own call: the next purchase flow is paid instead of cancelled. */
    public static synchronized void allowNextPayment() {
        payNext = true;
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static synchronized Purchase ownedWithToken(String token) {
        for (Purchase purchase : owned) {
            if (purchase.c().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * Always answers OK and becomes ready, whereas the real client can fail to reach the Play
     * service.
     */
    public void h(q1.c_2 listener) {
        later(() -> {
            ready = true;
            listener.a(new d_2(OK));
        });
    }

    public boolean c() {
        return ready;
    }

    public void f(f_2 params, ProductDetailsResponseListener listener) {
        List<e_2> found = new ArrayList<>();
        for (f_2.b_2 product : params.products) {
            for (e_2 details : catalogue) {
                if (details.c().equals(product.productId) && IN_APP.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        later(() -> listener.onProductDetailsResponse(new d_2(OK), found));
    }

    /**
     * Never shows a purchase screen. The answer depends only on allowNextPayment, and an unpaid
     * flow reports USER_CANCELED with null purchases.
     */
    public d_2 d(Activity activity, c_2 params) {
        Purchase paid = null;
        synchronized (a_2.class) {
            if (payNext) {
                payNext = false;
                paid = new Purchase(params.products.get(0).details.c(), UUID.randomUUID().toString());
                owned.add(paid);
            }
        }
        List<Purchase> purchases = paid == null ? null : List.of(paid);
        later(() -> purchasesListener.onPurchasesUpdated(new d_2(purchases == null ? USER_CANCELED : OK), purchases));
        return new d_2(OK);
    }

    public void b(q1.d_2 params, q1.e_2 listener) {
        int code;
        synchronized (a_2.class) {
            code = owned.remove(ownedWithToken(params.purchaseToken)) ? OK : ITEM_NOT_OWNED;
        }
        later(() -> listener.a(new d_2(code), params.purchaseToken));
    }

    /**
     * Only checks that the token is owned. No acknowledged state is kept.
     */
    public void a(q1.a_2 params, q1.b_2 listener) {
        int code = ownedWithToken(params.purchaseToken) != null ? OK : ITEM_NOT_OWNED;
        later(() -> listener.a(new d_2(code)));
    }

    public void g(q1.i_2 params, PurchasesResponseListener listener) {
        List<Purchase> list;
        synchronized (a_2.class) {
            list = IN_APP.equals(params.productType) ? new ArrayList<>(owned) : new ArrayList<>();
        }
        later(() -> listener.onQueryPurchasesResponse(new d_2(OK), list));
    }

    public static final class Builder {
        private h_2 purchasesListener;

        public Builder b(h_2 purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        /**
         * Builds without checking that a purchases listener was given, unlike the real builder,
         * which throws without one.
         */
        public a_2 a() {
            return new a_2(purchasesListener);
        }
    }
}
