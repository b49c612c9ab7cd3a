/*
 * Renders the delivery-fee and payment-method actions block as one lazy grid item, drawn on the
 * app background with vertical padding from the grid6 dimension. The two navigation callbacks
 * given at construction go straight through as the click handlers, so the block has no state of
 * its own.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalDimensions
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3

/**
 * Lambda providing category actions content.
 */
internal class CategoryActionsItemLambda(private val navigateToDeliveryFees: () -> kotlin.Unit, private val navigateToPaymentMethods: () -> kotlin.Unit, private val changedBits: Int) : Lambda<kotlin.Unit>(3),
    Function3<LazyGridItemScope, Composer, Int, kotlin.Unit> {
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, changed: Int) {
        // The body runs unless the masked changed bits equal 0x10 and the composer is skipping.
        // For example, changed = 0x10 gives (0x10 and 0x51) xor 0x10 = 0, and only in that case
        // can a skipping composer take the else branch.
        if (((changed and 0x00000051) xor 0x00000010) != 0 || !composer.skipping) {
            // Read on every run of the body, so a change to the provided dimensions shows up the
            // next time the body runs.
            val verticalPaddings = LocalDimensions.current.grid6

            // Render category actions
            CategoryActions(
                onDeliveryFeeClick = navigateToDeliveryFees,
                onPaymentMethodClick = navigateToPaymentMethods,
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(vertical = verticalPaddings)
            )
        } else {
            // Leaves the rest of this group unvisited, so the actions block is not rebuilt on this
            // pass.
            composer.skipToGroupEnd()
        }
    }
}
