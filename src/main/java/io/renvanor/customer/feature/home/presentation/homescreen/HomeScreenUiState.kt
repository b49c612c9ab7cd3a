/*
 * Models what the home screen shows. It is either idle, hidden, or a screen state that always
 * carries top bar greeting data. A screen state is loading, outside the delivery area, or full
 * content.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.home.presentation.components.BannerUiState
import io.renvanor.customer.feature.home.presentation.models.Greeting
import kotlinx.collections.immutable.ImmutableList

sealed interface HomeScreenUiState {

    sealed interface ScreenState : HomeScreenUiState {

        /**
         * Each screen state narrows this greeting type: loading requires Greeting.Loading,
         * out-of-area requires its addressed variant, and content accepts any greeting.
         */
        val homeTopBarUiState: Greeting

        data class Loading(
            override val homeTopBarUiState: Greeting.Loading,
        ) : ScreenState

        data class NotInDeliveryArea(
            override val homeTopBarUiState: Greeting.AddressedGreeting.NotInDeliveryArea,
        ) : ScreenState

        /**
         * Holds every section of the populated screen, plus two flags that turn the payment
         * methods and fees part and the smiley report part on or off.
         */
        data class Content(
            override val homeTopBarUiState: Greeting,
            val banners: List<BannerUiState>,
            val categoriesSectionState: CategoriesSectionState,
            val productSections: List<ProductSectionUiState>,
            val bestSellersRecommendationSection: ImmutableList<ProductSummaryUi>,
            val personalRecommendationSection: PersonalRecommendationSectionUiState,
            val displayPaymentMethodsAndFees: Boolean,
            val displaySmileyReport: Boolean,
        ) : ScreenState

    }

    object Idle : HomeScreenUiState

    object Hidden : HomeScreenUiState
}
