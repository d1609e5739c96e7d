package com.cleversolutions.ads.mediation

import android.os.SystemClock
import com.cleversolutions.ads.AdNetwork
import com.cleversolutions.ads.AdStatus
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.internal.AdBaseManager

/**
 * One ad of one network in a manager's slot. The network's callbacks below set its status and
 * message, and each change is told to the manager's parent.
 */
abstract class AdAgent : AdStatusHandler {

    override var currStatus = AdStatus.NotReady
        internal set
    override var message = ""
        internal set
    var index = 0
        internal set

    /**
     * Until this [SystemClock.elapsedRealtime], a failed load keeps the agent from being
     * requested again.
     */
    var retryAt = 0L
        private set

    private var manager: AdBaseManager? = null

    fun initManager(manager: AdBaseManager) {
        this.manager = manager
    }

    abstract override fun getNetwork(): AdNetwork

    abstract fun getVersionInfo(): String

    abstract val view: Any?

    /**
     * @return null when the request is sent, its result comes to [onAdLoaded] or
     * [onAdFailedToLoad]; else why it could not be sent.
     */
    open fun requestAd(): String? = null

    abstract fun showAd()

    open fun isAdReady() = currStatus == AdStatus.Ready

    open fun disposeAd() = setStatus(AdStatus.NotReady)

    fun onAdLoaded() = setStatus(AdStatus.Ready)

    /**
     * @param delay seconds before the agent may be requested again
     */
    fun onAdFailedToLoad(message: String, delay: Float = 0f) {
        retryAt = SystemClock.elapsedRealtime() + (delay * 1000).toLong()
        setStatus(AdStatus.Failed, message)
    }

    fun onAdClicked() = setStatus(AdStatus.Clicked)

    fun onAdShown() = setStatus(AdStatus.Shown)

    fun onAdClosed() = setStatus(AdStatus.Closed)

    fun onAdCompleted() = setStatus(AdStatus.Completed)

    internal fun setStatus(status: AdStatus, message: String = "") {
        currStatus = status
        this.message = message
        manager?.parent?.changeAdStatus(this)
    }
}
