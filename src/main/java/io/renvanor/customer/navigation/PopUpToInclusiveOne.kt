/*
 * PopUpToBuilder block that makes a popUpTo remove its target entry too.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveOne : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
