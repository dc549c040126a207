/*
 * Starts AppsFlyer attribution when the process is created and exposes the application context as
 * a static for code that has no Context of its own. arsonDemystify turns pipe-delimited strings
 * into AppsFlyer events through getAppContext, so it works only after onCreate.
 */
package com.galvaro.global;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverjoyApplication extends Application {
    private static Context appContext;

    /**
     * Treats "0|name" as an event without parameters and "0|name|{json}" as an event whose JSON
     * members become map entries. For example, "0|level_up|{"lv":"5"}" logs level_up with lv
     * mapped to "5". Any other first segment, a bare "0", or JSON that fails to parse logs
     * nothing. A "|" inside the JSON splits it and breaks the parse.
     */
    public static void arsonDemystify(String str) {
        String[] splitStr = str.split("\\|");
        if (splitStr[0].equals("0")) {
            if (splitStr.length == 2) {
                AppsFlyerLib.getInstance().logEvent(getAppContext(), splitStr[1], null);
            } else {
                Map<String, Object> paramsMap = new HashMap<>();
                if (splitStr.length > 2) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(splitStr[2]);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = jsonObject.getString(key);
                            paramsMap.put(key, value);
                        }
                        AppsFlyerLib.getInstance().logEvent(getAppContext(), splitStr[1], paramsMap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Null until onCreate has run initFlyer.
     */
    public static Context getAppContext() {
        return appContext;
    }

    private void initFlyer() {
        // Set before any SDK call so that getAppContext works for everything started from here on.
        OverjoyApplication.appContext = this;

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {

            }

            @Override
            public void onConversionDataFail(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        };
        // The SDK is initialized before start is called, and the conversion and validation
        // listeners take no action on their callbacks.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().registerValidatorListener(this, new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {

            }

            @Override
            public void onValidateInAppFailure(String errorMessage) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initFlyer();
    }
}
