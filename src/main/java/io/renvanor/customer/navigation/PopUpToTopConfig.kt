/*
 * Sets inclusive popping, identical in effect to PopUpToInclusiveConfig and PopUpToRootConfig.
 */
package io.renvanor.customer.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToTopConfig: (PopUpToBuilder) -> Unit{
    override fun invoke(builder: PopUpToBuilder) {
       builder.inclusive = true
    }
}
