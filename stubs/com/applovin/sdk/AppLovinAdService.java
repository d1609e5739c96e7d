// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.sdk;

public class AppLovinAdService {
    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    /** Serves an ad for any non-empty zone once the SDK is initialised. */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (!sdk.initialized) {
            listener.failedToReceiveAd(-22); // SDK disabled
        } else if (zoneId.isEmpty()) {
            listener.failedToReceiveAd(-7); // invalid zone
        } else {
            listener.adReceived(new AppLovinAd());
        }
    }
}
