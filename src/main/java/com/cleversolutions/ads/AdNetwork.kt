package com.cleversolutions.ads

/**
 * The ad networks that the mediation knows. [MediationInfo.net] holds one of these names.
 */
enum class AdNetwork {
    AppLovin
}
