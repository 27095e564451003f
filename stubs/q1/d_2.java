// Stand-in for the billing library's consume parameters: the purchase token.
package q1;

public final class d_2 {
    public final String purchaseToken;

    private d_2(String purchaseToken) {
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

        public d_2 a() {
            // A null token passes here; the real builder throws.
            return new d_2(purchaseToken);
        }
    }
}
