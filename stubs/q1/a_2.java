// Stand-in for the billing library's acknowledge purchase parameters: the purchase token.
package q1;

public final class a_2 {
    public final String purchaseToken;

    private a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public a_2 a() {
            // A null token passes here; the real builder throws.
            return new a_2(purchaseToken);
        }
    }
}
