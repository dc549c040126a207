// Stand-in for Play Billing 3 (a service, not rebuilt here): no store, nothing is ever paid.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
