// Stand-in for the AppsFlyer attribution SDK's purchase validator listener (an ad service, not rebuilt here).
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String errorMessage);
}
