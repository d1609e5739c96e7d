/*
 * Each status an AdAgent sets is reported to its manager's parent.
 */
package com.cleversolutions.ads

enum class AdStatus {
    NotReady,
    Loading,
    Ready,
    Failed,
    Shown,
    Clicked,
    Closed,
    Completed,
    Invalid
}
