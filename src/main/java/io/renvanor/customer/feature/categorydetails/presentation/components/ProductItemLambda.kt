package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.categorydetails.presentation.SubCategorySliderTitle
import io.renvanor.customer.uicore.component.LabelButton
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function4
import kotlinx.collections.immutable.ImmutableList

/**
 * Slider item content: one LabelButton per title, with clicks reported by the item's index.
 */
internal class ProductItemLambda(private val categories: ImmutableList<SubCategorySliderTitle>, private val tabListener: CategoryTabListener) : Lambda<kotlin.Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var p4 = p4
        // When the caller left these bits unset, they are filled in from whether the scope or
        // index changed.
        if ((p4 and 0x0000000e) == 0) {
            p4 = p4 or (if (p3.changed(p1)) 0x00000004 else 0x00000002)
        }
        if ((p4 and 0x00000070) == 0) {
            p4 = p4 or (if (p3.changed(p2)) 0x00000020 else 0x00000010)
        }
        // Redraws unless both inputs are known unchanged and the composer allows skipping.
        if (((p4 and 0x000002db) xor 0x00000092) != 0 || !p3.skipping) {
            val category = categories.get(p2)
            LabelButton(
                title = category.title,
                isSelected = category.isSelected,
                androidx.compose.ui.text.font.x.i,
                androidx.compose.ui.text.font.x.i,
                onClick = ItemClickAction(tabListener, p2)
            )
        } else {
            p3.skipToGroupEnd()
        }
    }
}
