/*
 * Checks AppLovinProvider against the AppLovin stubs. It covers how prepareSettings stores the SDK
 * key and that initMain starts the SDK with the current AdsSettings and marks the wrapper
 * initialized. It also checks that later settings changes reach AppLovin and how load error codes
 * map to messages and retry delays.
 */
package com.cleversolutions.internal.adapters

import android.app.Activity
import android.os.SystemClock
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.ads.AdNetwork
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.ads.ContentRating
import com.cleversolutions.ads.mediation.NetworkWrapper
import com.cleversolutions.basement.CASWeakActivity
import com.cleversolutions.internal.MediationInfoData
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLovinProviderTest {
    private val provider = AppLovinProvider()
    private val settings = AdsSettings()
    private val wrapper = NetworkWrapper(provider, settings)
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).get()
        CASWeakActivity.instance = CASWeakActivity(activity)
    }

    private fun info(settings: String) = MediationInfoData("AppLovin", settings = settings)

    /**
     * Finds the SDK instance by key; each test gives initMain its own key and reads the settings
     * back through it.
     */
    private fun sdkSettings(key: String) = AppLovinSdk.getInstance(key, AppLovinSdkSettings(), activity).settings

    @Test
    fun prepareSettingsSetsTheKeyOnce() {
        provider.prepareSettings(info("""{"SDK_KEY":"first"}"""), wrapper)
        // The second key is ignored, since one is already stored for AppLovin.
        provider.prepareSettings(info("""{"SDK_KEY":"second"}"""), wrapper)
        assertEquals("first", wrapper.findAppIDForNetwork(AdNetwork.AppLovin))

        val demo = NetworkWrapper(provider, settings)
        // A demo entry stores a placeholder key instead of reading its settings.
        provider.prepareSettings(info(MediationInfoData.demoId), demo)
        assertEquals("YOUR_APPLOVIN_SDK_KEY", demo.findAppIDForNetwork(AdNetwork.AppLovin))
    }

    @Test
    fun initMainStartsTheSdkWithTheSettings() {
        settings.consent = true
        settings.mutedAdSounds = true
        wrapper.setAppIdForNetwork(AdNetwork.AppLovin, "init")
        provider.initMain(wrapper)

        assertTrue(wrapper.isInitialized)
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity))
        // isTaggedForChildren and debugMode keep their false defaults, so the user is not age
        // restricted and verbose logging stays off.
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity))
        assertTrue(sdkSettings("init").isMuted)
        assertFalse(sdkSettings("init").isVerboseLoggingEnabled)
    }

    @Test
    fun settingsChangedAfterInitReachAppLovin() {
        wrapper.setAppIdForNetwork(AdNetwork.AppLovin, "changes")
        provider.initMain(wrapper)

        // Each assignment after initMain reaches AppLovin through the provider's listeners.
        settings.consent = true
        settings.isTaggedForChildren = true
        settings.debugMode = true
        settings.mutedAdSounds = true
        settings.ratingFilter = ContentRating.Teen

        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity))
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity))
        assertTrue(sdkSettings("changes").isVerboseLoggingEnabled)
        assertTrue(sdkSettings("changes").isMuted)
        // The rating filter is checked only as a registration of the provider among the filter
        // listeners.
        assertTrue(provider in settings.filterChangedEvent)
    }

    @Test
    fun loadErrorsMapToMessagesAndDelays() {
        val agent = provider.initInterstitial(info("""{"inter_zoneID":"zone"}"""))
        val expected = mapOf(
            -900 to ("Invalid URL" to 120_000L),
            -102 to ("Fetch ad timeout" to 0L),
            204 to ("No Fill" to 60_000L),
            -7 to ("Invalid Zone" to 120_000L),
            -103 to ("No net" to 0L),
            -22 to ("SDK Disabled" to 120_000L),
            42 to ("UNSPECIFIED_ERROR 42" to 0L)
        )
        // The Robolectric clock stands still here, so retryAt minus elapsedRealtime is the delay
        // in milliseconds. For example, No Fill's 60 seconds gives 60000, and an unknown code
        // gives its number after UNSPECIFIED_ERROR with no delay.
        for ((code, result) in expected) {
            provider.failedToReceiveAd(agent, code)
            assertEquals(result, agent.message to agent.retryAt - SystemClock.elapsedRealtime())
        }
    }
}
