/*
 * One-shot effects that the referral view model sends through its event channel.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation.model

import io.renvanor.customer.core.snackbar.SnackbarEvent

sealed class ReferralEffect {
    data class ShowSnackbar(val snackbarType: SnackbarEvent) : ReferralEffect()
    /**
     * Holds the full message, with the link already appended.
     */
    data class Share(val text: String) : ReferralEffect()

    sealed class ReferralEffectType : ReferralEffect() {
        object ReferralEffectTypeDefault : ReferralEffectType()
    }
}
