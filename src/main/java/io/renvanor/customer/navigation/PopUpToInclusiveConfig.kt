/*
 * Makes a popUpTo call also remove the named destination itself from the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveConfig: (PopUpToBuilder) -> Unit{
    override fun invoke(builder: PopUpToBuilder) {
      builder.inclusive = true
    }
}
