/*
 * A reusable popUpTo option that pops the target entry itself along with everything above it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
