/*
 * Draws one subcategory label button in the slider row. The button shows the title and selected
 * state of the category at the given index and reports clicks to the tab listener through an
 * ItemClickAction that carries that index.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import io.renvanor.customer.uicore.component.LabelButton
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function4
import kotlinx.collections.immutable.ImmutableList

internal class ProductItemLambda(private val categories: ImmutableList<SubCategorySliderTitle>, private val tabListener: CategoryTabListener) : Lambda<kotlin.Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller has left the item-scope bits unset, they are filled from
        // composer.changed: 0x04 if the scope changed, otherwise 0x02.
        if ((changed and 0x0000000e) == 0) {
            changed = changed or (if (composer.changed(itemScope)) 0x00000004 else 0x00000002)
        }
        // Likewise for the index: 0x20 if it changed, otherwise 0x10.
        if ((changed and 0x00000070) == 0) {
            changed = changed or (if (composer.changed(index)) 0x00000020 else 0x00000010)
        }
        // The body is skipped only when the masked bits equal 0x92 and the composer is skipping.
        // An unchanged scope and index supply 0x02 and 0x10, so the remaining 0x80 must come from
        // the caller's changed value.
        if (((changed and 0x000002db) xor 0x00000092) != 0 || !composer.skipping) {
            // Throws when index is outside categories.
            val category = categories.get(index)
            LabelButton(
                title = category.title,
                isSelected = category.isSelected,
                androidx.compose.ui.text.font.FontWeight.SemiBold,
                androidx.compose.ui.text.font.FontWeight.SemiBold,
                onClick = ItemClickAction(tabListener, index)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
