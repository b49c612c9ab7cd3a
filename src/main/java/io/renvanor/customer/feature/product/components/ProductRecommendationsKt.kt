/*
 * Draws product recommendation carousels and turns their clicks into ProductDetailsAction values.
 * RecommendedDetailsSection calls RecommendationsSection twice with the same base product id, once
 * for similar and once for complementary products. Each call has its own title, section key and
 * CartSource. RecommendationsSection wraps ProductSection in a padded, test-tagged column and
 * sends each callback to onAction. Product clicks and see-all also navigate.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import androidx.compose.foundation.layout.Column
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.common.ui.ProductSection
import io.renvanor.customer.feature.product.ProductDetailsAction
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun RecommendationsSection(
    title: String,
    sectionKey: String,
    source: CartSource,
    baseProductId: String,
    recommendations: ImmutableList<ProductSummaryUi>,
    snackbarHostState: SnackbarHostState,
    onAction: (ProductDetailsAction) -> Unit,
    navigateToProductDetails: (productId: String, sectionKey: String) -> Unit,
    navigateToAllRecommendations: (productId: String) -> Unit
) {
    // An empty list draws nothing, not even the top padding or test tag, so passing an empty list
    // hides the section.
    if (recommendations.isNotEmpty()) {
        // Both sections get the same test tag, taken from a string resource.
        Column(
            modifier = Modifier
                .padding(top = LocalJungleDimensions.current.grid3)
                .testTag(stringResource(R.string.test_tag_product_recommendations))
        ) {
            // Cart callbacks use source differently. Remove passes the whole CartSource and first
            // dismisses any visible snackbar. Add passes only source.key. Favourite and
            // product-click actions carry sectionKey instead. A product click sends ProductClicked
            // before it navigates. See-all ignores the items and navigates with baseProductId.
            ProductSection(
                title = title,
                products = recommendations,
                onRemoveClick = { product ->
                    snackbarHostState.currentSnackbarData?.dismiss()
                    onAction(ProductDetailsAction.RemoveFromCart(product, source))
                },
                onAddClick = { product ->
                    onAction(ProductDetailsAction.AddToCart(product, source.key))
                },
                onFavouriteClick = { productId, isFavorite ->
                    onAction(ProductDetailsAction.ToggleFavorite(productId, isFavorite, sectionKey))
                },
                navigateToProductDetails = { productId ->
                    onAction(ProductDetailsAction.ProductClicked(productId, sectionKey))
                    navigateToProductDetails(productId, sectionKey)
                },
                navigateToSeeAll = { navigateToAllRecommendations(baseProductId) },
            )
        }
    }
}

@Suppress("LongParameterList")
@Composable
internal fun ColumnScope.RecommendedDetailsSection(
    baseRecommendationsProductId: String,
    similarRecommendations: ImmutableList<ProductSummaryUi>,
    complementaryRecommendations: ImmutableList<ProductSummaryUi>,
    snackbarHostState: SnackbarHostState,
    processAction: (ProductDetailsAction) -> Unit,
    navigateToProductDetails: (productId: String, sectionKey: String) -> Unit,
    navigateToSeeAllSimilarRecommendations: (productId: String) -> Unit,
    navigateToSeeAllComplementaryRecommendations: (productId: String) -> Unit
) {
    // The two sections stack in the enclosing ColumnScope, similar first. They share
    // snackbarHostState, processAction and navigateToProductDetails, and they differ in title,
    // key, source, list and see-all target.
    RecommendationsSection(
        title = stringResource(R.string.product_similar_recommendations_title),
        sectionKey = "recommendedDetailsSimilar",
        source = CartSource.RECOMMENDED_DETAILS_SIMILAR,
        baseProductId = baseRecommendationsProductId,
        recommendations = similarRecommendations,
        snackbarHostState = snackbarHostState,
        onAction = processAction,
        navigateToProductDetails = navigateToProductDetails,
        navigateToAllRecommendations = navigateToSeeAllSimilarRecommendations
    )

    // Each call checks only its own list, so if the similar list is empty, this complementary
    // section is the only one drawn, and the reverse also holds.
    RecommendationsSection(
        title = stringResource(R.string.recommendations_product_title),
        sectionKey = "recommendedDetailsComplementary",
        source = CartSource.RECOMMENDED_DETAILS_COMPLEMENTARY,
        baseProductId = baseRecommendationsProductId,
        recommendations = complementaryRecommendations,
        snackbarHostState = snackbarHostState,
        onAction = processAction,
        navigateToProductDetails = navigateToProductDetails,
        navigateToAllRecommendations = navigateToSeeAllComplementaryRecommendations
    )
}
