/*
 * Runs Google Play in-app purchases and reports outcomes through Discount.benevolentAdequate: code
 * 41 carries a purchase record and code 42 signals failure or cancellation. initBilling must run
 * first to create and connect the client. timorousDetour then starts a purchase, and the listener
 * callbacks carry it on asynchronously. pendingPayload is shared between a request and its later
 * callbacks, and each bought record is also kept in Cocos2dxHelper storage under its product ID
 * until cardiologistReal clears it.
 */
package com.dormevio.argu.vesc;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galvaro.global.SinewComponenActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

import redundant.dripping.attention.Discount;

public class RebelPopcorn implements BillingClientStateListener, PurchasesUpdatedListener, SkuDetailsResponseListener {

    private BillingClient billingClient;
    private SinewComponenActivity activity;
    private String pendingPayload = "";
    /**
     * Created lazily by getInstance with whatever Cocos2d-x activity is current at the first call,
     * and later calls keep that activity.
     */
    private static RebelPopcorn instance;

    private RebelPopcorn(SinewComponenActivity activity) {
        this.activity = activity;
    }

    public static RebelPopcorn getInstance() {
        if (instance == null) {
            instance = new RebelPopcorn((SinewComponenActivity) Cocos2dxHelper.getActivity());
        }
        return instance;
    }

    private void connectBilling() {
        billingClient.startConnection(this);
    }

    /**
     * Consumes the first owned PURCHASED item for proID and returns true as soon as consumption
     * starts. The 41 report comes later from consumePurchase, and nothing is reported if
     * consumption fails.
     */
    private boolean consumeExistingPurchase(String proID) {
        //判断是否存在未处理的订单，如果存在，则消耗
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult != null && purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            if (purchases != null && !purchases.isEmpty()) {
                for (final Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && proID.equals(purchase.getSku())) {
                        consumePurchase(purchase);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * An empty stored string counts as no record, which is how cardiologistReal's reset takes
     * effect. A non-empty record is reported again as 41 without contacting billing.
     */
    private boolean restoreCachedPurchase(String proID) {
        //判断本地是否已存储订单信息
        String cache = Cocos2dxHelper.getStringForKey(proID, "");
        if (cache != null && !cache.isEmpty()) {
            Discount.benevolentAdequate(41, cache, 0);
            return true;
        }
        return false;
    }

    private void consumePurchase(final Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                // Reads pendingPayload when the callback runs, so the record sent as
                // payload|originalJson holds the payload of the latest timorousDetour call.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Discount.benevolentAdequate(41, pendingPayload + "|" + purchase.getOriginalJson(), 0);
                }
            }
        });
    }

    /**
     * Clear the record once it is handled, otherwise the next request for that product replays it
     * through restoreCachedPurchase instead of buying again.
     */
    public void cardiologistReal(String key) {
        Cocos2dxHelper.setStringForKey(key, "");
    }

    public void initBilling(String charge) {
        billingClient = BillingClient.newBuilder(this.activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        this.connectBilling();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects immediately on every disconnect, with no delay or retry limit.
        this.connectBilling();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (final Purchase purchase : purchases) {
                // Storing before consuming leaves a record that restoreCachedPurchase can report
                // later if the 41 report from consumption never arrives.
                Cocos2dxHelper.setStringForKey(purchase.getSku(), pendingPayload + "|" + purchase.getOriginalJson());
                consumePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Discount.benevolentAdequate(42, "", 0);
        } else {
            Discount.benevolentAdequate(42, "", 0);
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null or empty list launches nothing and reports nothing. Otherwise only the first
        // entry is bought.
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            SkuDetails skuDetails = skuDetailsList.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(activity, flowParams);
        }
    }

    public void timorousDetour(String str) {
        pendingPayload = str;
        // Expects "productId|extra", so "gem_100|order7" gives product ID "gem_100" while the
        // whole string becomes pendingPayload. If the client is missing or not ready, nothing
        // happens and no callback follows. Otherwise it tries an owned purchase, then a cached
        // record, then a new purchase flow, in that order.
        String[] splitStr = str.split("\\|");
        String proID = splitStr[0];
        if (billingClient != null && billingClient.isReady()) {
            if (!this.consumeExistingPurchase(proID)) {
                if (!this.restoreCachedPurchase(proID)) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(proID);
                    SkuDetailsParams.Builder sDP = SkuDetailsParams.newBuilder();
                    sDP.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(sDP.build(), this);
                }
            }
        }
    }
}
