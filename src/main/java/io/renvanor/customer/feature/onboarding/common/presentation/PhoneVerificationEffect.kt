/*
 * Lists the one-off effects the phone verification flow can emit. RouteEffect groups the loading,
 * keyboard, error and navigation cases.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import com.dravirel.getgoodys.R

sealed class PhoneVerificationEffect {
    object ResetEffect : PhoneVerificationEffect()
    object DismissEffect : PhoneVerificationEffect()
    sealed class RouteEffect : PhoneVerificationEffect() {
        object ShowLoading : RouteEffect()
        object ShowKeyboard : RouteEffect()
        object ShowError : RouteEffect()

        object NavigateNext : RouteEffect()
        object NavigateBack : RouteEffect()
    }

    /**
     * ShowToast() with no argument carries the code-resent message; as a data class, two instances
     * with the same id are equal.
     */
    data class ShowToast(val messageRes: Int = R.string.phone_verification_popup_code_resent) : PhoneVerificationEffect()
}
