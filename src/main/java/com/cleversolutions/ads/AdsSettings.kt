/*
 * Holds the caller's ad options and rating filter, and pushes each assignment to the registered
 * listeners. The Boolean options start false and ratingFilter starts Unspecified. Listeners run
 * after every set, even one that keeps the same value, in the order they were added; adding a
 * listener twice has no effect.
 */
package com.cleversolutions.ads

import kotlin.properties.Delegates

/**
 * The caller's settings. Each change is told to the listeners registered in
 * [optionChangedEvent] and [filterChangedEvent].
 */
class AdsSettings {

    interface OptionsListener {
        fun onTaggedForChildrenChanged(forChildren: Boolean)
        fun onConsentChanged(consent: Boolean)
        fun onNativeDebugChanged(debug: Boolean)
        fun onMuteAdSoundsChanged(muted: Boolean)
    }

    interface FilterListener {
        fun onRatingFilterChanged(rating: ContentRating)
    }

    val optionChangedEvent = mutableSetOf<OptionsListener>()
    val filterChangedEvent = mutableSetOf<FilterListener>()

    /**
     * tell picks the listener method that receives the new value.
     */
    private fun option(tell: OptionsListener.(Boolean) -> Unit) =
        Delegates.observable(false) { _, _, value -> optionChangedEvent.forEach { it.tell(value) } }

    var consent by option(OptionsListener::onConsentChanged)
    var isTaggedForChildren by option(OptionsListener::onTaggedForChildrenChanged)
    var debugMode by option(OptionsListener::onNativeDebugChanged)
    var mutedAdSounds by option(OptionsListener::onMuteAdSoundsChanged)

    var ratingFilter by Delegates.observable(ContentRating.Unspecified) { _, _, value ->
        filterChangedEvent.forEach { it.onRatingFilterChanged(value) }
    }
}
