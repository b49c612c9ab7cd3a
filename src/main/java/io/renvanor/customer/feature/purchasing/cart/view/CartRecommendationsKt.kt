package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.common.ui.ProductSection
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Shows recommended products with horizontal grid3 padding. The test tag comes from a string
 * resource, so UI tests must look it up from that same resource.
 */
@Composable
fun RecommendationsSection(
    recommendationItems: List<ProductSummaryUi>,
    lazyListState: LazyListState,
    processAction: (CartScreenAction) -> Unit
) {
    // Add, toggle and navigate actions carry the label "recommendedCheckout", while removal passes
    // CartSource.RECOMMENDED_CHECKOUT. Changing the source therefore means editing both forms.
    // Clearing an error sends ResetAction. The list state belongs to the caller and is not created
    // here.
    NamedTestTag(
        modifier = Modifier
            .padding(
                horizontal = LocalJungleDimensions.current.grid3
            )
            .testTag(stringResource(R.string.test_tag_product_recommendations)),
        content = {
            ProductSection(
                title = stringResource(R.string.cart_recommendations_title),
                products = recommendationItems,
                addToCartAction = {
                    processAction.invoke(
                        CartScreenAction.CartValidated(it, "recommendedCheckout")
                    )
                },
                deleteFromCartAction = {
                    processAction(
                        CartScreenAction.RemoveFromCart(it, CartSource.RECOMMENDED_CHECKOUT)
                    )
                },
                subscriptionToggleAction = { productId, isSubscribed ->
                    processAction.invoke(
                        CartScreenAction.ToggleProduct(productId, "recommendedCheckout", isSubscribed)
                    )
                },
                onProductNavigateAction = {
                    processAction.invoke(
                        CartScreenAction.NavigateToProductDetailsAction(it, "recommendedCheckout")
                    )
                },
                clearErrorAction = {
                    processAction.invoke(CartScreenAction.ResetAction)
                },
                lazyListState = lazyListState
            )
        }
    )
}
