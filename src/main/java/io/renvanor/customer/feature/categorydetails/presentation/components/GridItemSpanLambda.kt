/*
 * Decides how many grid columns a category list item takes. A product takes one cell, while a
 * subcategory title spans the whole line, so every title sits alone on its own row.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3

/**
 * Lambda for grid item span configuration.
 */
internal object GridItemSpanLambda : Lambda<GridItemSpan>(3), Function3<LazyGridItemSpanScope, Int, CategoryListItem, GridItemSpan> {
    /**
     * The when has no else branch, so as an expression it compiles only while these two cases
     * cover every CategoryListItem subtype.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int, item: CategoryListItem): GridItemSpan {
        return GridItemSpan(
            currentLineSpan = when (item) {
                is CategoryListItem.Product -> 1
                is CategoryListItem.SubCategoryTitle -> spanScope.maxLineSpan
            }
        )
    }
}
