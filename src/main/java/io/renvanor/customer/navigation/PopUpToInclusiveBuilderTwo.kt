/*
 * Makes a popUpTo also remove its target route; NavigateToHomeWithPopUp uses it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBuilderTwo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
