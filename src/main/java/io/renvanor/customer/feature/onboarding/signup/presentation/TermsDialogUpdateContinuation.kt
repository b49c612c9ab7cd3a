/*
 * Decides whether a terms dialog must appear before signup data is updated. When the preferences
 * check for location plus the given field fails and terms are not yet checked, it reads the signup
 * experiment variation from the feature flag client. It then refreshes the terms state with the
 * guest-mode acceptance flag and that variation. Finally it publishes a dialog as an effect
 * carrying the pending action. Otherwise it calls updateUserData with that action directly.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.common.featureflag.FeatureFlagVariants
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.feature.onboarding.guest.data.GuestModeRepositoryImpl
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupDialogState.TermsDialog.DefaultDialog
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupDialogState.TermsDialog.PhoneNumberDialog
import io.renvanor.featureflags.optimizely.OptimizelyWrapper
import timber.log.Timber

internal class TermsDialogUpdateContinuation(
    private val missingField: MissingField,
    private val viewModel: SignupViewModel,
    private val destination: SignupAction
) {
    suspend fun run() {
        val hasLocation = viewModel.customerRepository.checkPreferences(
            listOf(MissingField.LOCATION, missingField)
        )
        if (!hasLocation && !viewModel.termsAndConditions.termsChecked) {
            val optimizelyWrapper = viewModel.featureFlagRepository.b as OptimizelyWrapper
            // Without a client the error is logged and the key stays null, which then resolves to
            // OFF below.
            val variationKey: String? = if (optimizelyWrapper.client == null) {
                Timber.e(
                    OptimizelyWrapper.ClientNotInitializedException(
                        "Client not initialized when decide feature user_growth_mrkt_signup_exp1"
                    )
                )
                null
            } else {
                optimizelyWrapper.userContext.decide("user_growth_mrkt_signup_exp1")?.variationKey
            }
            // A null or unknown key matches no variant and falls back to Variant.OFF.
            val tncVariation = FeatureFlagVariants.variants.firstOrNull { it.key == variationKey }
                ?: FeatureFlagVariants.Variant.OFF
            // termsChecked takes the guest-mode acceptance, so a later run skips the dialog once
            // terms are accepted.
            viewModel.termsAndConditions = viewModel.termsAndConditions.copy(
                termsChecked = (viewModel.guestModeRepository as GuestModeRepositoryImpl).areTermsAccepted(),
                variation = tncVariation
            )

            // Ordinal 3 is MissingField.LOCATION
            val dialog = when (missingField.ordinal) {
                // Ordinal 0 gets the phone number dialog, while ordinals 1 and 2 share the default
                // dialog.
                0 -> PhoneNumberDialog(
                    destination,
                    viewModel.termsAndConditions
                )
                1, 2 -> DefaultDialog(
                    destination,
                    viewModel.termsAndConditions
                )
                3 -> error("MissingField.LOCATION should never be handled here")
                else -> throw NoWhenBranchMatchedException()
            }
            // The dialog keeps destination, so the pending action stays attached to it.
            viewModel.effects.value = dialog
        } else {
            viewModel.updateUserData(destination)
        }
    }
}
