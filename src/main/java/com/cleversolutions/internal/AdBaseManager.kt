package com.cleversolutions.internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.cleversolutions.ads.AdStatus
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.MediationInfo
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AdBannerAgent
import com.cleversolutions.ads.mediation.AdProvider
import com.cleversolutions.ads.mediation.NetworkWrapper
import com.cleversolutions.basement.CASWeakActivity

/**
 * Mediates one ad format over [mediationInfos]. Once the wrapper's network has started, each slot
 * of [status] holds its agent, made by [create], or an [AdAgentInvalid] with the reason.
 *
 * @param create the provider's factory of the format: `AdProvider::initBanner`,
 * `AdProvider::initInterstitial` or `AdProvider::initRewarded`
 */
class AdBaseManager(
    val wrapper: NetworkWrapper,
    val mediationInfos: List<MediationInfoData>,
    var parent: Parent?,
    private val create: (AdProvider, MediationInfo) -> AdAgent
) {
    /** Hears every status change of the manager's agents. */
    fun interface Parent {
        fun changeAdStatus(agent: AdStatusHandler)
    }

    val status = arrayOfNulls<AdAgent>(mediationInfos.size)
    private var shown: AdAgent? = null

    private val agents get() = status.filterNotNull().filter { it !is AdAgentInvalid }

    init {
        wrapper.initialize(mediationInfos, ::createAgents)
    }

    private fun createAgents() {
        mediationInfos.forEachIndexed { index, info ->
            val reason = when {
                !wrapper.isInitialized -> wrapper.initError
                info.isBlocked() -> "Blocked on this OS"
                else -> try {
                    val agent = create(wrapper.provider, info)
                    agent.index = index
                    agent.initManager(this)
                    status[index] = agent
                    null
                } catch (e: Exception) {
                    e.toString()
                }
            }
            if (reason != null) AdAgentInvalid(this, index, AdStatus.Invalid, reason)
        }
    }

    /**
     * Requests each agent that is neither ready, loading nor waiting out a failed load's delay.
     * Offline, none is requested: each fails.
     */
    fun load() = wrapper.initialize(mediationInfos) {
        for (agent in agents) {
            if (agent.isAdReady() || agent.currStatus == AdStatus.Loading ||
                SystemClock.elapsedRealtime() < agent.retryAt
            ) continue
            if (!networkState.isConnected) {
                agent.onAdFailedToLoad("No internet connection")
                continue
            }
            agent.setStatus(AdStatus.Loading)
            agent.requestAd()?.let { agent.onAdFailedToLoad(it) }
        }
    }

    /**
     * Shows the first ready agent in slot order.
     *
     * @return false when none is ready
     */
    fun show(): Boolean {
        val agent = agents.firstOrNull { it.isAdReady() } ?: return false
        shown = agent
        agent.showAd()
        return true
    }

    /** Hides the banner that [show] showed. */
    fun hide() {
        (shown as? AdBannerAgent)?.hideAd()
        shown = null
    }

    fun dispose() {
        agents.forEach { it.disposeAd() }
        shown = null
    }

    companion object {
        internal val networkState: NetworkStateManager by lazy {
            val context = CASWeakActivity.instance!!.context
            NetworkStateListener(
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                Handler(Looper.getMainLooper())
            )
        }
    }
}
