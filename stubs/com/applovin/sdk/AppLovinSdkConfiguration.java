// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.sdk;

/** What a started SDK reports. */
public class AppLovinSdkConfiguration {
}
