/*
 * PopUpToBuilder block that sets inclusive, so popUpTo also drops its target.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveThree : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
