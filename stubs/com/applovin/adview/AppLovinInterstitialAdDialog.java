// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

/** Shows an interstitial ad: it is displayed, then hidden. */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    /** The stand-in's interstitial has nothing to click. */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (displayListener == null) return;
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
