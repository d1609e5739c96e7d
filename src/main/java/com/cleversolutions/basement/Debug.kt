/*
 * Checks the app's debuggable flag and logs exceptions under the CAS tag.
 */
package com.cleversolutions.basement

import android.content.pm.ApplicationInfo
import android.util.Log

object Debug {

    /** Whether the caller's app is debuggable. */
    fun isDebugBuild(): Boolean {
        // With no activity set, flags is 0, so the app counts as not debuggable.
        val flags = CASWeakActivity.instance?.context?.applicationInfo?.flags ?: 0
        return flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}

fun logException(e: Throwable, msg: String) {
    Log.e("CAS", msg, e)
}
