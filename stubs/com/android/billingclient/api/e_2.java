// Stand-in for the billing library's product details: name a(), one-time offer b() with its price a(), id c().
package com.android.billingclient.api;

public final class e_2 {
    private final String productId;
    private final String name;
    private final OneTimePurchaseOfferDetails offer;

    e_2(String productId, String name, String price) {
        this.productId = productId;
        this.name = name;
        this.offer = new OneTimePurchaseOfferDetails(price);
    }

    public String a() {
        return name;
    }

    public OneTimePurchaseOfferDetails b() {
        return offer;
    }

    public String c() {
        return productId;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }
}
