package com.cleversolutions.basement

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the caller's current activity weakly. Set [instance] when an activity starts.
 */
class CASWeakActivity(activity: Activity) {

    private val activity = WeakReference(activity)
    private val application = activity.applicationContext

    /** The activity, or the application once the activity is gone. */
    val context: Context
        get() = activity.get() ?: application

    companion object {
        var instance: CASWeakActivity? = null
    }
}
