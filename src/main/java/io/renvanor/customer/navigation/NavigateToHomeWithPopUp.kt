/*
 * Options block that, before navigating, pops every entry above the phone verification signup
 * route and, because the pop is inclusive, that route too.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToHomeWithPopUp : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(
            Route.SignupRoute.SignupPhoneVerificationRoute.pattern.path,
            PopUpToInclusiveBuilderTwo
        )
    }
}
