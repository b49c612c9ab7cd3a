/*
 * Gives a grid item the whole line by reading maxLineSpan from the span scope, whatever the column
 * count; with three columns it returns a span of 3.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

internal object SingleGridItemSpanLambda : Lambda<GridItemSpan>(1), Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(spanScope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(currentLineSpan = spanScope.maxLineSpan)
    }
}
