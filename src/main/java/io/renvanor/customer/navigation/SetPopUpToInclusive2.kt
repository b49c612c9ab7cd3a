/*
 * Pop-up option that makes popUpTo remove the target destination itself as well.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object SetPopUpToInclusive2 : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
