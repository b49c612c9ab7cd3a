package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.common.ui.ProductSection
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction

/**
 * Shows recommended products. The test tag comes from a string resource, so UI tests must look it
 * up from that same resource.
 */
@Composable
fun RecommendationsSection(
    recommendationItems: List<ProductSummaryUi>,
    lazyListState: LazyListState,
    processAction: (CartAction) -> Unit
) {
    // Every action carries the label "recommendedCheckout". The list state belongs to the caller
    // and is not created here.
    NamedTestTag(
        tagName = stringResource(R.string.test_tag_product_recommendations),
        content = {
            ProductSection(
                title = stringResource(R.string.cart_recommendations_title),
                products = recommendationItems,
                onAddClick = {
                    processAction.invoke(
                        CartAction.AddToCart(it, "recommendedCheckout")
                    )
                },
                onRemoveClick = {
                    processAction(
                        CartAction.Remove(it, "recommendedCheckout")
                    )
                },
                onFavouriteClick = { productId, isSubscribed ->
                    processAction.invoke(
                        CartAction.FavouriteClick(productId, isSubscribed, "recommendedCheckout")
                    )
                },
                navigateToProductDetails = {
                    processAction.invoke(
                        CartAction.ProductClick(it, "recommendedCheckout")
                    )
                },
                navigateToSeeAll = {
                    processAction(CartAction.NavigateToRecommendations)
                },
                state = lazyListState
            )
        }
    )
}
