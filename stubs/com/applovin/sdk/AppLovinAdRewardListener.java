// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.sdk;

/** The type of the reward listener that a rewarded show takes; the adapter passes none. */
public interface AppLovinAdRewardListener {
}
