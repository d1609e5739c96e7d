// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.sdk;

/** An ad that the stand-in serves. */
public class AppLovinAd {
}
