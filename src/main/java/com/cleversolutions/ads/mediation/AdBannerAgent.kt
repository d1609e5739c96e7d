package com.cleversolutions.ads.mediation

import com.cleversolutions.ads.AdSize
import com.cleversolutions.basement.CallHandler
import java.util.concurrent.Callable

/**
 * @param destroyOnMainThread the network's view must be destroyed on the main thread
 */
abstract class AdBannerAgent(private val destroyOnMainThread: Boolean) : AdAgent() {

    /** The size to request. */
    var size = AdSize.Banner

    /** The size of the last request that was sent. */
    var loadedSize: AdSize? = null

    override fun showAd() = onAdShown()

    open fun hideAd() = onAdClosed()

    /**
     * Hands the current view to [onDestroyMainThread].
     */
    fun destroyMainThread() {
        val lastView = view ?: return
        if (destroyOnMainThread) CallHandler.awaitMain(30L, Callable { onDestroyMainThread(lastView) })
        else onDestroyMainThread(lastView)
    }

    abstract fun onDestroyMainThread(lastView: Any)
}
