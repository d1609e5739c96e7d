/*
 * Drives AdBaseManager with the AppLovin provider under Robolectric and checks the statuses its
 * parent hears. It covers each format's load, show, click and close sequence, invalid slots, and
 * load's offline and retry-delay skips. JUnit makes a new instance per test, so heard starts empty
 * each time. setUp sets CASWeakActivity.instance before any manager exists, since the shared
 * network state reads its context when first used.
 */
package com.cleversolutions.internal

import android.app.Activity
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdStatus.*
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.ads.MediationInfo
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AdBannerAgent
import com.cleversolutions.ads.mediation.AdProvider
import com.cleversolutions.ads.mediation.NetworkWrapper
import com.cleversolutions.basement.CASWeakActivity
import com.cleversolutions.internal.adapters.AppLovinProvider
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdBaseManagerTest {
    /**
     * Gives an SDK key and a zone for each format, so every factory can build a working agent.
     */
    private val zones = """{"SDK_KEY":"flow","banner_zoneID":"b","inter_zoneID":"i","reward_zoneID":"r"}"""
    private val heard = mutableListOf<Any>()

    @Before
    fun setUp() {
        CASWeakActivity.instance = CASWeakActivity(Robolectric.buildActivity(Activity::class.java).get())
    }

    /**
     * The parent records each status. Tests read status right after construction, because here the
     * wrapper's start completes inside the constructor.
     */
    private fun manager(
        create: (AdProvider, MediationInfo) -> AdAgent,
        info: MediationInfoData = MediationInfoData("AppLovin", settings = zones),
        provider: AdProvider = AppLovinProvider()
    ) = AdBaseManager(NetworkWrapper(provider, AdsSettings()), listOf(info), { heard += it.currStatus }, create)

    @Test
    fun verifyGivesTheSdkVersionElseInvalidSlots() {
        assertEquals(AppLovinSdk.VERSION, AppLovinProvider().getVersionAndVerify())

        // Delegates everything else to a real provider. ClassNotFoundException is a
        // ReflectiveOperationException, so initialize marks the start failed and the slot gets the
        // error text.
        val missing = object : AdProvider by AppLovinProvider() {
            override fun getVersionAndVerify(): String = throw ClassNotFoundException("com.applovin.sdk.AppLovinSdk")
        }
        val slot = manager(AdProvider::initBanner, provider = missing).status[0] as AdAgentInvalid
        assertEquals("java.lang.ClassNotFoundException: com.applovin.sdk.AppLovinSdk", slot.message)
        assertEquals(listOf(Invalid), heard)
    }

    @Test
    fun bannerLoadsShowsIsClickedHiddenAndDisposed() {
        val banner = manager(AdProvider::initBanner)
        val agent = banner.status[0] as AdBannerAgent
        banner.load()
        assertEquals(AdSize.Banner, agent.loadedSize)
        // Called directly, requestAd skips load's Loading status, which is why heard has two Ready
        // in a row.
        assertNull(agent.requestAd())
        assertTrue(banner.show())
        val view = agent.view as AppLovinAdView
        view.performClick()
        banner.hide()
        banner.dispose()
        assertNull(agent.view)
        // The destroyed view reports no second click, as the list below shows.
        view.performClick()
        assertEquals(listOf(Loading, Ready, Ready, Shown, Clicked, Closed, NotReady), heard)

        agent.size = AdSize.SmartBanner
        banner.load()
        // SmartBanner is refused: load turns the returned reason into Failed, and loadedSize keeps
        // the size of the last request that was sent.
        assertEquals(Failed to "NotSupportedSize", agent.currStatus to agent.message)
        assertEquals(AdSize.Banner, agent.loadedSize)
    }

    @Test
    fun interstitialLoadsShowsAndCloses() {
        val interstitial = manager(AdProvider::initInterstitial)
        interstitial.load()
        assertTrue(interstitial.show())
        (interstitial.status[0] as AppLovinAdClickListener).adClicked(null)
        // The stub dialog displays and hides within show, so Closed comes before the click
        // reported by hand, and the closed agent is no longer ready.
        assertFalse(interstitial.show())
        assertEquals(listOf(Loading, Ready, Shown, Closed, Clicked), heard)
    }

    @Test
    fun rewardedCompletesOnlyWhenFullyWatched() {
        val rewarded = manager(AdProvider::initRewarded)
        val agent = rewarded.status[0]!!
        rewarded.load()
        assertTrue(agent.isAdReady())
        (agent as AppLovinAdVideoPlaybackListener).videoPlaybackEnded(null, 50.0, false)
        // The half-watched playback above reported nothing. Only the full playback inside show
        // adds Completed, and showing uses up the ad.
        assertTrue(rewarded.show())
        assertFalse(agent.isAdReady())
        assertEquals(listOf(Loading, Ready, Shown, Completed, Closed), heard)
    }

    @Test
    fun unusableSlotsHoldInvalidAgents() {
        val emptyZone = manager(AdProvider::initInterstitial, MediationInfoData("AppLovin", settings = """{"SDK_KEY":"k","inter_zoneID":""}"""))
        val slot = emptyZone.status[0] as AdAgentInvalid
        assertEquals("java.lang.Exception: Empty zone", slot.message)
        // An invalid slot cannot request, and the load below skips it, so no status is added.
        assertThrows(NotImplementedError::class.java) { slot.requestAd() }
        emptyZone.load()

        val noKey = manager(AdProvider::initBanner, MediationInfoData("AppLovin", settings = """{"banner_zoneID":"b"}"""))
        // A missing SDK key gives a plain reason, not an exception's text.
        assertEquals("SDK Key Not found", noKey.status[0]!!.message)
        val blocked = manager(AdProvider::initBanner, MediationInfoData("AppLovin", settings = zones, blacklist_os = "<99"))
        assertTrue(blocked.status[0] is AdAgentInvalid)
        assertEquals(listOf(Invalid, Invalid, Invalid), heard)
    }

    @Test
    fun loadRequestsNothingOfflineOrWithinAFailedLoadsDelay() {
        val banner = manager(AdProvider::initBanner)
        val network = ShadowNetwork.newInstance(1)
        val state = AdBaseManager.networkState as NetworkStateListener
        // The shared state goes offline only when its last tracked network is lost, so one is
        // added first.
        state.onAvailable(network)
        state.onLost(network)
        banner.load()
        // Restores the connection, since every manager shares this state.
        state.onAvailable(network)
        assertNull(banner.status[0]!!.view)
        assertEquals(listOf(Failed), heard)

        val noZone = manager(AdProvider::initBanner, MediationInfoData("AppLovin", settings = """{"SDK_KEY":"k","banner_zoneID":""}"""))
        noZone.load()
        // Inside the 120-second delay that Invalid Zone sets, load skips the agent and nothing is
        // heard.
        noZone.load()
        // Now elapsedRealtime equals retryAt and is no longer below it, so the third load requests
        // again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(120))
        noZone.load()
        assertEquals(listOf(Failed, Loading, Failed, Loading, Failed), heard)
        assertEquals("Invalid Zone", noZone.status[0]!!.message)
    }
}
