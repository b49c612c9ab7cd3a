/*
 * Sets popUpTo to inclusive, so the target entry is popped together with everything above it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object InclusivePopUpToBlockB : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
