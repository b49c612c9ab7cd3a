/*
 * Renders the home screen content from a HomeScreenUiState.ScreenState.Content snapshot as one
 * vertical Column. Top to bottom it shows banners, two recommendation rows, categories, the
 * dynamic product sections, an optional smiley report and an optional fees button. It keeps no
 * state of its own except a remembered HomeSection per dynamic section. Every user interaction
 * becomes a call to a callback passed in by the caller. Each product row tags its events with a
 * HomeSection or CartSource that tells where they came from. Optional blocks appear only when
 * their list is non-empty or their flag is true, and each brings its own trailing spacer, so a
 * hidden block leaves no gap.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.IndexedTestTag
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.ui.ActionButtonContent
import io.renvanor.customer.common.ui.ProductSection
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.home.presentation.components.BannerActionData
import io.renvanor.customer.feature.home.presentation.components.BannerSlider
import io.renvanor.customer.feature.home.presentation.components.HomeCategoriesSection
import io.renvanor.customer.feature.home.presentation.components.SmileyReportSection
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Reads only homeScreenState and forwards every event outward, so the caller decides navigation
 * and cart handling; onBannerSelected is passed to BannerSlider unchanged.
 */
@Composable
internal fun HomeScreen(
    homeScreenState: HomeScreenUiState.ScreenState.Content,
    onCategoryClicked: (categoryId: String, categoryTitle: String, categoryPreviews: List<CategoryPreview>) -> Unit,
    navigateToBanner: (BannerActionData) -> Unit,
    navigateToProductDetails: (HomeScreenAction.ProductClicked) -> Unit,
    navigateToProductSectionScreen: (sectionId: String, sectionTitle: String) -> Unit,
    onAddClick: (product: CartValidationData, homeSection: HomeSection) -> Unit,
    onRemoveClick: (removeFromCartData: RemoveFromCartData, cartSource: CartSource) -> Unit,
    onFavouriteClick: (productId: String, isFavourite: Boolean, homeSection: HomeSection) -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    navigateToPersonalisedRecommendationsSectionScreen: () -> Unit,
    navigateToBestSellersRecommendationsSectionScreen: () -> Unit,
    onBannerSelected: (BannerActionData) -> Unit,
) {
    Column {
        // With no banners the slider is replaced by a grid3 gap, and the unconditional spacer
        // after it adds another grid3, so the top of the screen gets grid3 plus grid3 of empty
        // space.
        if (homeScreenState.banners.isNotEmpty()) {
            BannerSlider(
                banners = homeScreenState.banners,
                onBannerClick = navigateToBanner,
                onBannerSelected = onBannerSelected,
            )
        } else {
            Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
        }

        // Always emitted, so the banner area stays separated from the next block even when every
        // optional block below is hidden.
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))

        // The personalised row and its grid4 gap are skipped entirely when it has no products;
        // this check reads the nested products list, while the best-sellers check below reads its
        // list directly.
        if (homeScreenState.personalRecommendationSection.products.isNotEmpty()) {
            // Both recommendation rows and every dynamic section use this same tag string; only
            // the dynamic sections add an index to tell them apart.
            NamedTestTag(stringResource(R.string.test_tag_cart_products_section)) {
                ProductSection(
                    title = stringResource(R.string.recommendations_personalized_title),
                    products = homeScreenState.personalRecommendationSection.products,
                    onAddClick = {
                        onAddClick(it, HomeSection.ProductSection(""))
                    },
                    onRemoveClick = {
                        onRemoveClick(it, CartSource.RECOMMENDED_PERSONALIZED_HOME)
                    },
                    onFavouriteClick = { productId, isFavorite ->
                        onFavouriteClick(
                            productId,
                            isFavorite,
                            HomeSection.ProductSection(""),
                        )
                    },
                    navigateToProductDetails = {
                        navigateToProductDetails(
                            HomeScreenAction.ProductClicked(
                                productId = it,
                                source = "recommendedPersonalizedHome",
                                productSectionId = "",
                            ),
                        )
                    },
                    navigateToSeeAll = { navigateToPersonalisedRecommendationsSectionScreen() },
                )
            }
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid4),
            )
        }

        // Shown only when the best-sellers list has products, and followed by the same grid4 gap
        // as the personalised row.
        if (homeScreenState.bestSellersRecommendationSection.isNotEmpty()) {
            NamedTestTag(stringResource(R.string.test_tag_cart_products_section)) {
                ProductSection(
                    title = stringResource(R.string.recommendations_bestsellers_title),
                    products = homeScreenState.bestSellersRecommendationSection,
                    onAddClick = {
                        onAddClick(it, HomeSection.ProductSection(""))
                    },
                    onRemoveClick = {
                        onRemoveClick(it, CartSource.RECOMMENDED_BESTSELLERS_HOME)
                    },
                    onFavouriteClick = { productId, isFavorite ->
                        onFavouriteClick(
                            productId,
                            isFavorite,
                            HomeSection.ProductSection(""),
                        )
                    },
                    navigateToProductDetails = {
                        navigateToProductDetails(
                            HomeScreenAction.ProductClicked(
                                productId = it,
                                source = "recommendedNewUserHome",
                                productSectionId = "",
                            ),
                        )
                    },
                    navigateToSeeAll = { navigateToBestSellersRecommendationsSectionScreen() },
                )
            }
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid4),
            )
        }

        // Categories render unconditionally, and their content depends only on
        // categoriesSectionState; a click forwards id, name and previews unchanged to
        // onCategoryClicked.
        HomeCategoriesSection(
            categoriesSectionState = homeScreenState.categoriesSectionState,
            onCategoryClick = {
                categoryId, categoryName, categories ->
                onCategoryClicked(categoryId, categoryName, categories)
            },
            modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2),
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))

        // This guard matters for the trailing grid3 spacer at the end: with no sections, neither
        // the rows nor that gap are emitted.
        if (homeScreenState.productSections.isNotEmpty()) {
            // Each section gets its own callbacks that capture section.id and section.name, so its
            // events and its see-all navigation name the exact section that was tapped.
            homeScreenState.productSections.forEachIndexed { index, section ->
                IndexedTestTag(stringResource(R.string.test_tag_cart_products_section), index) {
                    // Kept stable across recompositions of this section
                    val homeSection = remember(section.id) { HomeSection.ProductSection(section.id) }
                    // Unlike the recommendation rows, add and favourite events here carry the
                    // remembered HomeSection keyed by this section's id, and product clicks pass
                    // section.id as productSectionId.
                    ProductSection(
                        title = section.name,
                        products = section.products,
                        onAddClick = {
                            onAddClick(
                                it,
                                homeSection,
                            )
                        },
                        onRemoveClick = {
                            onRemoveClick(it, CartSource.PRODUCT_SECTION)
                        },
                        onFavouriteClick = { productId, isFavorite ->
                            onFavouriteClick(
                                productId,
                                isFavorite,
                                homeSection,
                            )
                        },
                        navigateToProductDetails = {
                            navigateToProductDetails(
                                HomeScreenAction.ProductClicked(
                                    productId = it,
                                    source = "productSection",
                                    productSectionId = section.id,
                                ),
                            )
                        },
                        navigateToSeeAll = {
                            navigateToProductSectionScreen(
                                section.id,
                                section.name,
                            )
                        },
                    )
                }
                // Separators go only between sections: with three sections a grid4 gap follows
                // indices 0 and 1 but not 2, and the grid3 spacer below closes the block instead.
                if (index != homeScreenState.productSections.size - 1) {
                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))
                }
            }
            Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
        }

        // The smiley report takes no inputs from this screen; the flag alone decides whether it
        // and its grid4 gap appear.
        if (homeScreenState.displaySmileyReport) {
            SmileyReportSection()
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid4),
            )
        }

        // A tap on the action button goes to onFeesClick and a long press goes to
        // onPaymentMethodsClick, both handled by the caller.
        if (homeScreenState.displayPaymentMethodsAndFees) {
            ActionButtonContent(
                modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2),
                onClick = onFeesClick,
                onLongClick = onPaymentMethodsClick,
            )
            Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
        }
    }
}
