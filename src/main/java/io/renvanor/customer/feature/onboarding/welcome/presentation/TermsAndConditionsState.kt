package io.renvanor.customer.feature.onboarding.welcome.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.renvanor.customer.common.featureflag.FeatureFlagVariants
import io.renvanor.customer.feature.profile.summary.presentation.LegalLinks

/**
 * The terms dialog's state: the three consent boxes, whether only the terms box shows, and which
 * dialog variant orders them. The two links open the legal pages in a browser.
 */
data class TermsAndConditionsState(
    val termsChecked: Boolean = false,
    val receiveNewsChecked: Boolean = false,
    val contactAgreementChecked: Boolean = false,
    val showTermsOnly: Boolean = false,
    val variant: FeatureFlagVariants.FeatureFlagVariant = FeatureFlagVariants.FeatureFlagVariant.OFF,
) {
    fun onTermsClick(context: Context) = open(context, LegalLinks().termsAndConditions)

    fun onPrivacyClick(context: Context) = open(context, LegalLinks().privacyPolicy)

    private fun open(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
