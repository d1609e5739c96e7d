// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** A banner view: a click on it reports the ad it holds as clicked. */
public class AppLovinAdView extends RelativeLayout implements AppLovinAdLoadListener {
    private final AppLovinSdk sdk;
    private final String zoneId;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAd ad;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.sdk = sdk;
        this.zoneId = zoneId;
        setOnClickListener(v -> {
            if (clickListener != null && ad != null) clickListener.adClicked(ad);
        });
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void loadNextAd() {
        sdk.getAdService().loadNextAdForZoneId(zoneId, this);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        this.ad = ad;
        if (loadListener != null) loadListener.adReceived(ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (loadListener != null) loadListener.failedToReceiveAd(errorCode);
    }

    /** The stand-in does not refresh its ad, so there is nothing to resume. */
    public void resume() {
    }

    /** The stand-in does not refresh its ad, so there is nothing to pause. */
    public void pause() {
    }

    /** Drops the ad and the listeners: a destroyed view reports nothing. */
    public void destroy() {
        ad = null;
        clickListener = null;
        loadListener = null;
        removeAllViews();
    }
}
