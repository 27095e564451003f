// Stand-in for the billing library's owned purchases query parameters: the product type.
package q1;

public final class i_2 {
    public final String productType;

    private i_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        public i_2 a() {
            // A null product type passes here; the real builder throws.
            return new i_2(productType);
        }
    }
}
