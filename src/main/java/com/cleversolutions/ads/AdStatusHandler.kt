package com.cleversolutions.ads

/**
 * What an agent tells the manager's parent on each status change.
 */
interface AdStatusHandler {
    val currStatus: AdStatus
    val message: String
    fun getNetwork(): AdNetwork
}
