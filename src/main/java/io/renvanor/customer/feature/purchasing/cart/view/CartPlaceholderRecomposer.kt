/*
 * Function object that calls CartSummaryPlaceholder with the stored flags plus bit 1, ignoring
 * invoke's flags.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer

class CartPlaceholderRecomposer(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        CartSummaryPlaceholder(composer, changed or 1)
    }
}
