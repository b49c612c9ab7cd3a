/*
 * Makes popUpTo remove the target destination itself as well as every entry above it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object InclusivePopUpToBlock : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
