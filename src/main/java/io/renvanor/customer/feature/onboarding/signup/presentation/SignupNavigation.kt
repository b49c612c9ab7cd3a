package io.renvanor.customer.feature.onboarding.signup.presentation

sealed class SignupNavigation {
    /**
     * This sealed class encapsulates all the known navigation destinations
     * you could reach throughout the signup flow.
     */
    sealed class NavigationTarget : SignupNavigation() {
        object ToPhoneForm : NavigationTarget()
        /**
         * Carries the full phone number that is being verified.
         */
        data class ToPhoneVerification(val fullPhoneNumber: String) : NavigationTarget()
        object ToTermsStep : NavigationTarget()
        object ToFullNameForm : NavigationTarget()
        /**
         * firstName defaults to null, so the email form can open without a name.
         */
        data class ToEmailForm(
            val firstName: String? = null
        ) : NavigationTarget()

        object ToLocationForm : NavigationTarget()
        object ToWelcome : NavigationTarget()
        object ToDone : NavigationTarget()
        object ToNewChallenge : NavigationTarget()
    }
}
