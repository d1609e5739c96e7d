/*
 * Checks MediationInfoData's identity, its settings getters and demo fallback, the loading-mode
 * default and the OS blacklist.
 */
package com.cleversolutions.internal

import org.json.JSONException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationInfoDataTest {
    /**
     * 9000000000 exceeds Int's maximum of 2147483647, so getLong must read it as a long.
     */
    private val info = MediationInfoData("AppLovin", "b", """{"s":"v","i":7,"l":9000000000}""")
    private val demo = MediationInfoData("AppLovin", settings = MediationInfoData.demoId)

    class Parsed {
        var s = ""
    }

    @Test
    fun identifiesByNetAndLabel() {
        assertEquals("AppLovin_b", info.identifier)
        assertEquals("AppLovin_b with {\"s\":\"v\",\"i\":7,\"l\":9000000000}", info.toString())
        assertEquals("AppLovin with no data", MediationInfoData("AppLovin").toString())
        // Equality and hashing ignore settings and lvl, so the set below keeps one entry.
        assertEquals(info, MediationInfoData("AppLovin", "b", lvl = 3))
        assertEquals(1, hashSetOf(info, MediationInfoData("AppLovin", "b", "{}", 3)).size)
        assertNotEquals(info, MediationInfoData("AppLovin", "c"))
    }

    @Test
    fun gettersReadTheSettingsOrTheDemoValue() {
        assertEquals("v", info.getString("s", "demo"))
        assertEquals(7, info.getInt("i", 0))
        assertEquals(9000000000L, info.getLong("l", 0))
        assertEquals("v", info.parse(Parsed::class.java, Parsed()).s)
        // A missing field throws; only a demo entry returns the demo argument.
        assertThrows(JSONException::class.java) { info.getString("missing", "demo") }

        assertTrue(demo.isDemo())
        assertEquals("demo", demo.getString("s", "demo"))
        assertEquals(1, demo.getInt("i", 1))
    }

    @Test
    fun loadingModeDefaultReplacesOnlyModes0And2() {
        val modes = listOf(0, 1, 2).map { MediationInfoData(load_mode = it).apply { setLoadingModeDefault(5) }.load_mode }
        assertEquals(listOf(5, 1, 5), modes)
    }

    @Test
    fun isBlockedByTheOsList() {
        // The cases fit an API level of 35. Bounds are strict, listed levels match it, 35.0 counts
        // as 35, and an item that is not a number neither matches nor throws.
        fun blocked(list: String) = MediationInfoData(blacklist_os = list).isBlocked()
        assertTrue(blocked("<36"))
        assertTrue(blocked(">34"))
        assertTrue(blocked("21, 35"))
        assertTrue(blocked("35.0"))
        assertFalse(blocked("<35"))
        assertFalse(blocked(">35"))
        assertFalse(blocked("34, x"))
        assertFalse(blocked(""))
    }
}
