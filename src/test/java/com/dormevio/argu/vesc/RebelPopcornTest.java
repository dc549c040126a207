/*
 * Robolectric tests of the RebelPopcorn purchase flow against the billing stub, which never takes
 * payment. Every script sent to the game is read back from the log lines the bridge stub writes. A
 * buy request is a "sku|order" string. A paid purchase is cached under its sku as "sku|order|json"
 * and reported with type 41, while a failed buy is reported with type 42.
 */
package com.dormevio.argu.vesc;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galvaro.global.SinewComponenActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RebelPopcornTest {
    /**
     * What the game receives when a buy ends unpaid: type 42, an empty message and code 0.
     */
    private static final String FAILED = "benevolentAdequate(42,\"\",0)";

    @Before
    public void launch() {
        Robolectric.buildActivity(SinewComponenActivity.class).setup();
    }

    private static List<String> gameReceived() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void buyEndsUnpaidInTheStoreFlow() {
        // The stub cancels the flow within this call, so the failure script is already logged when
        // it returns.
        RebelPopcorn.getInstance().timorousDetour("coins_100|order-7");

        assertEquals(List.of(FAILED), gameReceived());
    }

    @Test
    public void paidPurchaseIsCachedConsumedAndDelivered() throws JSONException {
        RebelPopcorn popcorn = RebelPopcorn.getInstance();
        popcorn.timorousDetour("coins_100|order-7");
        String json = "{\"productId\":\"coins_100\",\"purchaseToken\":\"token-1\"}";

        // Stands in for the store reporting a paid purchase later, after the cancelled flow.
        popcorn.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), List.of(new Purchase(json)));

        assertEquals("coins_100|order-7|" + json, Cocos2dxHelper.getStringForKey("coins_100", ""));
        // The earlier cancellation is still logged first, then the success carrying the cached
        // string, quoted.
        assertEquals(List.of(FAILED, "benevolentAdequate(41," + JSONObject.quote("coins_100|order-7|" + json) + ",0)"),
                gameReceived());
    }

    @Test
    public void cachedOrderIsRedeliveredUntilCleared() {
        RebelPopcorn popcorn = RebelPopcorn.getInstance();
        // A value already stored under the sku makes the next buy of that sku redeliver it as type
        // 41, with no failure logged. cardiologistReal then clears it, so the second buy fails the
        // usual way.
        Cocos2dxHelper.setStringForKey("coins_100", "order-6|{}");

        popcorn.timorousDetour("coins_100|order-7");
        popcorn.cardiologistReal("coins_100");
        popcorn.timorousDetour("coins_100|order-7");

        assertEquals(List.of("benevolentAdequate(41,\"order-6|{}\",0)", FAILED), gameReceived());
    }
}
