/*
 * Renders one row of a lazy bank list: the item at the given index becomes a bank row followed by
 * a divider. The click handler is an ItemClickAction kept in the composer's remembered slot. Rows
 * whose callback and item are unchanged get the same handler instance across recompositions.
 * invoke forwards the lazy scope, index, composer and change flags straight to that content
 * lambda.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import io.renvanor.customer.feature.checkout.presentation.BankViewState

class CheckoutItemsContent(
    changed: Int,
    private val items: List<BankViewState>,
    private val onItemClick: (BankViewState) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    // list item: a bank row followed by a divider
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val composer = currentComposer
        val item = items[index]
        val logoUrl = item.logoUrl
        val text = item.name
        val selected = item.isSelected

        composer.startReplaceableGroup(511388516)

        val invalid = composer.changed(onItemClick) or composer.changed(item)
        val remembered = composer.rememberedValue()
        val onClick =
            if (invalid || remembered === Composer.Empty) {
                // A new action is built when the callback or the item changed, or when nothing is
                // remembered yet (Composer.Empty on first composition).
                val itemClickAction = ItemClickAction(onItemClick, item)
                composer.updateRememberedValue(itemClickAction)
                itemClickAction
            } else {
                remembered
            }

        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        CheckoutComponents.BankRow(
            logoUrl = logoUrl,
            name = text,
            isSelected = selected,
            onClick = onClick as (() -> Unit),
        )

        Divider()
    }

    /**
     * The index must lie within items, because items[index] throws otherwise, so the lazy list's
     * item count must come from this same list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // composable lambdas are compiled to functions taking the composer and change flags
        (content as (LazyItemScope, Int, Composer, Int) -> Unit)(lazyItem, index, composer, changed)
    }
}
