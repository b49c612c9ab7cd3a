/*
 * Makes a popUpTo also remove its target route; NavigateWithPopUpBuilder uses it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBuilder2 : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
