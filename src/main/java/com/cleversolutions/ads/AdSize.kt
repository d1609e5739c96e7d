package com.cleversolutions.ads

enum class AdSize {
    /** The standard 320x50 banner, the default. */
    Banner,
    /** Fits the screen width. */
    SmartBanner
}
