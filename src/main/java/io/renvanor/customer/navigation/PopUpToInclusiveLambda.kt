/*
 * Sets inclusive, so popUpTo also removes its target destination from the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply {
            inclusive = true
        }
    }
}
