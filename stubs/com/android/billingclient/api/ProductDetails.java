// Stand-in for Google Play Billing's ProductDetails (not on Maven Central): a product known by its id.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    public ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
