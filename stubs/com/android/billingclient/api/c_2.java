// Stand-in for the billing library's purchase flow parameters: the products to buy, each as a b_2.
package com.android.billingclient.api;

import java.util.List;

public final class c_2 {
    final List<b_2> products;

    private c_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        /**
         * Builds without checking that products were given, unlike the real builder, which throws
         * when none are.
         */
        public c_2 a() {
            return new c_2(products);
        }
    }

    public static final class b_2 {
        final e_2 details;

        private b_2(e_2 details) {
            this.details = details;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private e_2 details;

            public Builder b(e_2 details) {
                this.details = details;
                return this;
            }

            public b_2 a() {
                return new b_2(details);
            }
        }
    }
}
