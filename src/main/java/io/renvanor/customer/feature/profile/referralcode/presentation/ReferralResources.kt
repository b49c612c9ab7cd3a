/*
 * Reads referral strings from Android Resources, each one lazily on first access and then kept.
 * The subtitle and footer each join a text string and an emoji string with one space.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import android.content.res.Resources
import com.dravirel.getgoodys.R

class ReferralResources(val resources: Resources) {
    /**
     * Cached values do not follow later locale changes on the same Resources, so only a new
     * instance picks them up.
     */
    val body1 by lazy {
        resources.getString(R.string.profile_referral_screen_body1)
    }
    val body2 by lazy {
        resources.getString(R.string.profile_referral_screen_body2)
    }
    val subtitle by lazy {
        StringBuilder(resources.getString(R.string.profile_referral_screen_subtitle))
            .append(" ")
            .append(resources.getString(R.string.profile_referral_screen_subtitle_emoji))
            .toString()
    }
    val footer by lazy {
        StringBuilder(resources.getString(R.string.profile_referral_screen_body5))
            .append(" ")
            .append(resources.getString(R.string.profile_referral_screen_body5_emoji))
            .toString()
    }
}
