/*
 * Builds a product card: a clickable, medium-shaped surface capped at CardWidth that stacks an
 * image section (image, badges, optional price label) above a header (price, then name and info),
 * with favourite and cart controls layered over its corners. ProductCard passes its data down to
 * CardContent and CardHeader, which delegate to Badges, PriceLabel and the internal price and
 * detail composables. Spacing comes from LocalJungleDimensions and discount styling from the
 * IsDiscountedLocal composition local, so both are taken from the surrounding composition.
 * ImageFrame is a standalone empty surface sized from CardHeight.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.j2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.CartActionButton
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.FavoriteButton
import io.renvanor.customer.uicore.component.ProductBadge
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.ProductLabels
import io.renvanor.customer.uicore.component.productcards.internal.IsDiscountedLocal
import io.renvanor.customer.uicore.component.productcards.internal.ProductDetails
import io.renvanor.customer.uicore.component.productcards.internal.ProductPrice
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * Upper bound on the surface width; the surface fills the available width up to this value.
 */
val CardWidth = 242.dp

/**
 * Read only by ImageFrame, where it sets the aspect ratio.
 */
val CardHeight = 219.dp

/**
 * Box children draw in order, so the favourite button, the j2.b element and the cart buttons sit
 * on top of the clickable surface. All state is hoisted: quantity, selection and favourite flags
 * come in as parameters, and every interaction goes out through the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductCard(
    nameAndInfo: String,
    info: String?,
    price: String,
    preDiscountPrice: String?,
    imageUrl: String?,
    badges: ImmutableList<ComponentInfo>,
    label: ProductLabel?,
    isVisible: Boolean,
    quantity: Int,
    isSelected: Boolean,
    isFavorite: Boolean,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onFavouriteClick: (Boolean) -> Unit
) {
    Box(
        modifier = modifier
    ) {
        // clearAndSetSemantics drops the semantics of everything inside the surface, so
        // accessibility services announce only contentDescription for the image, price and name.
        // The overlay buttons are siblings outside the surface and keep their own descriptions.
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(1f)
                .widthIn(max = CardWidth)
                .clearAndSetSemantics {
                    this.contentDescription = contentDescription
                },
            shape = MaterialTheme.shapes.medium
        ) {
            Column(
                modifier = Modifier
                    .padding(LocalJungleDimensions.current.x2)
                    .fillMaxSize()
            ) {
                // The image section takes its own modifier, not the card's
                CardContent(
                    imageUrl = imageUrl,
                    items = badges,
                    label = label,
                    isVisible = isVisible,
                    modifier = Modifier
                        .wrapContentHeight()
                )

                // Uses the same x2 step as the column padding to separate the image section from
                // the header.
                Spacer(
                    modifier = Modifier
                        .height(LocalJungleDimensions.current.x2)
                )

                CardHeader(
                    name = nameAndInfo,
                    info = info,
                    price = price,
                    preDiscountPrice = preDiscountPrice,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }

        // Aligned top-end inside the Box, so it overlays the surface's top-right corner.
        FavoriteButton(
            checked = isFavorite,
            onCheckedChanged = onFavouriteClick,
            modifier = Modifier
                .align(alignment = Alignment.TopEnd),
            contentDescription = stringResource(id = R.string.common_favorite_button_description)
        )

        // Start inset x2 matches the column padding, so this lines up with the header text; the
        // bottom inset is one step larger at x3.
        j2.b(
            Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = LocalJungleDimensions.current.x2,
                    bottom = LocalJungleDimensions.current.x3
                )
        )

        // isVisible is passed both here and to the image section, so one flag drives both.
        CartActionButton(
            onAddClick = onAddClick,
            onRemoveClick = onRemoveClick,
            quantity = quantity,
            isLoading = isVisible,
            modifier = Modifier
                .align(Alignment.BottomEnd),
            isFullWidth = false
        )
    }
}

@Composable
fun CardContent(
    imageUrl: String?,
    items: List<ComponentInfo>,
    label: ProductLabel?,
    isVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // The image is centred; badges at top-start and the optional label at bottom-start are drawn
    // after it, on top.
    Box(modifier) {
        androidx.appcompat.a.f(
            imageUrl.orEmpty(),
            isVisible,
            Modifier
                .align(Alignment.Center)
        )

        Badges(
            items = items,
            modifier = Modifier
                .align(Alignment.TopStart)
        )

        // With a null label nothing is drawn in the bottom-start corner.
        label?.let { productLabel ->
            PriceLabel(
                label = productLabel,
                modifier = Modifier
                    .align(Alignment.BottomStart)
            )
        }
    }
}

@Composable
fun CardHeader(
    name: String,
    info: String?,
    price: String,
    preDiscountPrice: String?,
    modifier: Modifier = Modifier
) {
    // Discount state is read from IsDiscountedLocal, not taken as a parameter, so callers set it
    // by providing that local around the card.
    val isDiscounted = IsDiscountedLocal.current

    Column(
        modifier = modifier
    ) {
        ProductPrice(
            price = price,
            preDiscountedPrice = preDiscountPrice,
            isDiscounted = isDiscounted
        )

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.x1))

        io.renvanor.customer.uicore.component.productcards.internal.ProductDetails(
            name = name,
            caption = info,
            showCaption = true
        )

        // Trailing spacer leaves x1 of room below the details before the column's padding.
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.x1))
    }
}

@Composable
fun PriceLabel(
    label: ProductLabel,
    modifier: Modifier = Modifier
) {
    ProductLabels(
        modifier = modifier,
        labels = listOf(label)
    )
}

// Card-shaped surface of the given width whose height comes out as CardHeight
@Composable
fun ImageFrame(
    maxWidth: Dp,
    modifier: Modifier = Modifier
) {
    // The ratio is width over height, so for maxWidth 242.dp it is 242/219 ≈ 1.105 and the height
    // works out to 242/1.105 = 219.dp. The content lambda is empty, so only the shaped surface is
    // drawn.
    Surface(
        modifier = modifier
            .width(maxWidth)
            .aspectRatio(maxWidth / CardHeight),
        shape = MaterialTheme.shapes.medium
    ) {
    }
}

@Composable
fun Badges(
    items: List<ComponentInfo>,
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing, not even the Column.
    if (items.isNotEmpty()) {
        Column(
            modifier = modifier
        ) {
            items.forEach { item ->
                ProductBadge(badge = item)

                // Compares by equality, so an item equal to the last one also gets no spacer after
                // it; for distinct items this leaves b0 gaps only between badges.
                if (item != items.last()) {
                    Spacer(
                        modifier = Modifier
                            .height(LocalJungleDimensions.current.grid0_5)
                    )
                }
            }
        }
    }
}
