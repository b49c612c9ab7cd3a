package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.PopUpToBuilder

/**
 * This is a shared, stateless options block that NavigateWithPopUpAction reuses for its pop.
 */
object PopUpToInclusiveAction : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Pop the target destination itself as well
        popUpTo.inclusive = true
    }
}
