/*
 * Sets inclusive so that popping up to a destination also removes that destination.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object SetPopUpToInclusiveAlt2 : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
