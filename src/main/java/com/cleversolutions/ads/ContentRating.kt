/*
 * Rating levels for AdsSettings.ratingFilter, which starts at Unspecified.
 */
package com.cleversolutions.ads

enum class ContentRating {
    Unspecified,
    General,
    ParentalGuidance,
    Teen,
    Mature
}
