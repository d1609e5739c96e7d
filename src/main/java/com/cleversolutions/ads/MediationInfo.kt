package com.cleversolutions.ads

/**
 * One ad network's entry in the mediation: its name, label, settings JSON and level.
 * The getters read a field of the settings, or return their demo argument for a demo entry.
 */
interface MediationInfo {
    val net: String
    val label: String
    val settings: String
    val lvl: Int
    val identifier: String

    fun setLoadingModeDefault(mode: Int)
    fun isDemo(): Boolean
    fun getString(field: String, demo: String): String
    fun getInt(field: String, demo: Int): Int
    fun getLong(field: String, demo: Long): Long
    fun <T> parse(classOfT: Class<T>, demo: T): T
}
