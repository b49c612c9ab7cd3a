/*
 * Configures a popUpTo call so that the target destination itself is also removed.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

internal class PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
