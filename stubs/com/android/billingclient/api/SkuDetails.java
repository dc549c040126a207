// Stand-in for Play Billing 3 (a service, not rebuilt here): no store, nothing is ever paid.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    /**
     * Holds only the product id, while the library's SkuDetails is parsed from a JSON string.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }
}
