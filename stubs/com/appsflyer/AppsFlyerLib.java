// Stand-in for the AppsFlyer attribution SDK (an ad service, not rebuilt here): logs what it is given.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        return this;
    }

    /**
     * Only writes a log line, while the SDK reports the launch to its servers.
     */
    public void start(Context context) {
        Log.i("AppsFlyer", "start");
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener validatorListener) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "event " + eventName + " " + eventValues);
    }
}
