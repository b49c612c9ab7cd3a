/*
 * Sets inclusive popping, the same single change PopUpToInclusiveConfig and PopUpToTopConfig make.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToRootConfig: (PopUpToBuilder) -> Unit{
    override fun invoke(builder: PopUpToBuilder) {
       builder.inclusive = true
    }
}
