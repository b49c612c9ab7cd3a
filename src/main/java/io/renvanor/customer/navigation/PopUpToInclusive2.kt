/*
 * popUpTo configuration that also removes the target destination itself from the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive2 : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
