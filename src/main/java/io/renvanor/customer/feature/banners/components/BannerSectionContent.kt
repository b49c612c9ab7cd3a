/*
 * Forwards every parameter, in declaration order, to BannerProductList, which builds the banner
 * section. Products arrive grouped three to a row. imageUrl may be null here, unlike the non-null
 * String that BannerListContent takes, so null is passed on as is.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * Arguments are positional, so a change to BannerProductList's parameter order needs a matching
 * change here; onTitleClick takes no argument here, while BannerListContent's takes a String.
 */
@Composable
internal fun BannerSectionContent(
    title: String,
    subtitle: String,
    imageUrl: String?,
    footerText: String,
    products: List<Triple<ProductSummaryUi, ProductSummaryUi, ProductSummaryUi>>,
    showBottomSection: Boolean,
    measureWidth: Boolean,
    onItemClick: (String) -> Unit,
    onCartClick: (CartValidationData) -> Unit,
    onStatusClick: (RemoveFromCartData) -> Unit,
    onFavoriteChange: (String, Boolean) -> Unit,
    onBottomClick: () -> Unit,
    onBottomDismiss: () -> Unit,
    onTitleClick: () -> Unit,
    listState: LazyListState,
    progressFraction: () -> Float,
) = BannerProductList(
    title, subtitle, imageUrl, footerText, products, showBottomSection,
    measureWidth,
    onItemClick, onCartClick, onStatusClick, onFavoriteChange, onBottomClick,
    onBottomDismiss, onTitleClick, listState,
    progressFraction,
)
