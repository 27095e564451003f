// Stand-in for the billing library's purchase: its products, state (1 PURCHASED) and token.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String productId;
    private final String token;

    Purchase(String productId, String token) {
        this.productId = productId;
        this.token = token;
    }

    public List<String> a() {
        return List.of(productId);
    }

    public int b() {
        return 1;
    }

    public String c() {
        return token;
    }
}
