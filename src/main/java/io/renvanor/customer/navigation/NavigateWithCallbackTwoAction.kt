package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that pop the back stack up to the signup phone verification path, with
 * PopUpToInclusiveLambda configuring the pop.
 */
internal object NavigateWithCallbackTwoAction : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Route.SignupRoute.SignupPhoneVerificationRoute.pattern.path,
            PopUpToInclusiveLambda)
    }
}
