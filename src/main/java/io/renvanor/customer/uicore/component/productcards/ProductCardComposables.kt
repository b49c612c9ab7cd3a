/*
 * Holds an internal loading skeleton for product cards and two private preview lambdas that render
 * ProductCard and ImageFrame with fixed sample values. The skeleton stacks boxes that carry only a
 * fixed size and placeholder(true). Every box is separated by a grid1 spacer, and the column is
 * inset by grid1 padding. The ProductCard preview passes a separate no-op singleton to each
 * callback, so rendering it triggers no behaviour.
 */
package io.renvanor.customer.uicore.component.productcards

import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Loading skeleton of a product card: image area, two text lines and a bottom row.
 */
internal val ProductCardSkeleton: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(LocalJungleDimensions.current.grid1)
    ) {
        // The only full-width box. The two boxes below it narrow to 78dp and then 58dp, and the
        // text lines shrink as their heights drop from 16dp to 8dp.
        Box(Modifier.fillMaxWidth().height(80.dp).placeholder(true))
        Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
        Box(Modifier.width(78.dp).height(16.dp).placeholder(true))
        Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
        Box(Modifier.width(58.dp).height(8.dp).placeholder(true))
        Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
        // SpaceBetween pushes the 46dp line to the start and the 28dp square to the end, and the
        // two are centred vertically against each other.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.width(46.dp).height(8.dp).placeholder(true))
            // clip comes before placeholder, so the placeholder drawing is confined to corners
            // rounded at 4 percent of the square's size.
            Box(
                Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .clip(RoundedCornerShape(4))
                    .placeholder(true)
            )
        }
    }
}

/**
 * The unnamed arguments are matched by position, so they must follow ProductCard's parameter
 * order. Only the four callbacks are passed by name.
 */
private val ProductCardWithPricePreview: @Composable () -> Unit = {
    ProductCard(
        "Name",
        "9€00/L",
        "18€99",
        null,
        null,
        persistentListOf(ProductLabel.Vegan),
        ComponentInfo.Variant.Standard,
        false,
        0,
        true,
        true,
        "",
        addProduct = NoOpCallback,
        openProduct = NoOpHandler,
        addToFavorites = NoOpAction,
        removeFromFavorites = NoOpBooleanCallback
    )
}

/**
 * Renders a single frame at a fixed width of 106dp.
 */
private val ImageFramePreview: @Composable () -> Unit = {
    ImageFrame(106.dp)
}
