/*
 * Keeps the home screen's content state in step with the home sections and the product actions,
 * taking repositories, mapper and selected address from the view model. Each time either flow
 * emits, combine reruns the block. The block reads the current customer, store settings and
 * payment feature flag, builds a greeting, and maps banners, categories and product lists into one
 * Content state. That state is written to the shared screenState, which is the only output.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.home.presentation.components.BannerActionData
import io.renvanor.customer.feature.home.presentation.components.BannerUiState
import io.renvanor.customer.feature.home.presentation.models.Greeting
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SubscribeProductActionResults(
    private val model: HomeScreenViewModel
) {

    /**
     * Suspends while collecting; the empty collectLatest body only keeps the combined flow
     * running, since each emission's effect is the write to screenState.
     */
    suspend operator fun invoke() {
        combine(
            model.homeSectionsFlow,
            model.productActionsRepository.observeProductActions()
        ) { homeSections, productActionsData ->
            if (model.storeRepository.getCurrentStore() == null) return@combine
            val screenState = model.screenState
            val uiMapper = model.uiMapper
            // A selected address must already be set once a store exists; otherwise this line
            // throws and ends the collection.
            val address = model.selectedAddress!!
            val customerName = model.customerRepository.getCustomer()?.name
            val storeCountry = model.storeRepository.getStoreSettings().country
            val paymentMethodsEnabled = model.paymentMethodsFeature.isEnabled()

            val storeStatus = homeSections.store.status
            // Without an estimate text, the ETA in whole minutes is formatted instead
            val deliveryEstimate = homeSections.deliveryEstimate
                ?: uiMapper.resourceProvider.resources.getString(
                    R.string.home_header_delivery_estimate_text,
                    homeSections.deliveryEta.inWholeMinutes
                )
            // The delivery estimate appears only when the store reports no status; any status
            // switches to the header without it.
            val greeting = if (storeStatus == null) {
                Greeting.Header.WithDeliveryEstimate(customerName, address.addressLine, deliveryEstimate)
            } else {
                Greeting.Header.WithoutDeliveryEstimate(customerName, address.addressLine)
            }
            // Banner positions are one-based, so the first banner reports position 1. The payment
            // methods and fees row needs the feature enabled and at least one product section or
            // personalized recommendation; best sellers alone do not count.
            screenState.value = HomeScreenUiState.ScreenState.Content(
                greeting = greeting,
                banners = homeSections.banners.mapIndexed { index, item ->
                    BannerUiState(
                        bannerId = item.bannerId,
                        imageUrl = item.imageUrl,
                        title = item.title,
                        subtitle = item.subtitle,
                        action = BannerActionData(
                            id = item.bannerId,
                            title = item.title,
                            position = index + 1
                        )
                    )
                },
                greatDeals = CategoriesSectionState(
                    categories = homeSections.categories,
                ),
                productSections = homeSections.productSections.map {
                    // Section products, like recommendations and best sellers, are mapped with the
                    // same product actions and store country.
                    ProductSectionUiState(
                        sectionId = it.sectionId,
                        sectionName = it.sectionName,
                        products = uiMapper.productMapper.mapProducts(it.products, productActionsData,
                            storeCountry),
                    )
                },
                recommendedForYouSection = PersonalRecommendationSectionUiState(
                    products = uiMapper.productMapper.mapProducts(homeSections.personalizedRecommendations, productActionsData, storeCountry)
                ),
                bestSellers = uiMapper.productMapper.mapProducts(homeSections.bestSellers,
                    productActionsData,
                    storeCountry).toImmutableList(),
                showPaymentMethodsAndFees = paymentMethodsEnabled &&
                        (!homeSections.productSections.isEmpty() || !homeSections.personalizedRecommendations.isEmpty()),
                showPrescriptionMedicines = storeCountry == 1
            )
        }.collectLatest { }
    }
}
