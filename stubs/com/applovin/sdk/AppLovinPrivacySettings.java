// Stand-in for the AppLovin SDK, an ad service not rebuilt here.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static boolean userConsent;
    private static boolean ageRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    /**
     * Context ignored; this stub keeps consent only in memory, unlike the SDK, which persists it.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        userConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return userConsent;
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
        ageRestrictedUser = restricted;
    }

    public static boolean isAgeRestrictedUser(Context context) {
        return ageRestrictedUser;
    }
}
