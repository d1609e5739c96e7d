package com.cleversolutions.ads.mediation

import com.cleversolutions.ads.AdNetwork
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.ads.MediationInfo
import com.cleversolutions.basement.logException
import org.json.JSONException

/**
 * Starts one network through its [provider], once, and keeps the app ids of the networks.
 */
class NetworkWrapper(val provider: AdProvider, val settings: AdsSettings) {

    private val appIds = mutableMapOf<AdNetwork, String>()
    private var started = false

    /** Who waits for [onInitialized]; null once it came. */
    private var waiting: MutableList<() -> Unit>? = null

    var isInitialized = false
        private set

    /** Why the network failed to start. */
    var initError = ""
        private set

    fun findAppIDForNetwork(net: AdNetwork): String? = appIds[net]

    fun setAppIdForNetwork(net: AdNetwork, appId: String) {
        appIds[net] = appId
    }

    /**
     * Starts the network on the first call: verify, prepare the settings of each info, then
     * initMain. [then] runs once the network has started or failed.
     */
    fun initialize(infos: List<MediationInfo>, then: () -> Unit) {
        if (started) {
            waiting?.add(then) ?: then()
            return
        }
        started = true
        waiting = mutableListOf(then)
        try {
            provider.getVersionAndVerify()
        } catch (e: ReflectiveOperationException) {
            onInitialized(false, e.toString())
            return
        }
        for (info in infos) {
            try {
                provider.prepareSettings(info, this)
            } catch (e: JSONException) {
                logException(e, "Prepare $info")
            }
        }
        provider.initMain(this)
    }

    fun onInitialized(success: Boolean, error: String = "") {
        isInitialized = success
        initError = error
        val queue = waiting ?: return
        waiting = null
        queue.forEach { it() }
    }
}
