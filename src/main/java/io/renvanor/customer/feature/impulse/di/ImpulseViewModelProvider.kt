/*
 * Assembles the impulse view model from injected collaborators and a fresh initial state. The
 * single factory method passes each dependency by name into the view model constructor and creates
 * the state itself, so callers never supply it.
 */
package io.renvanor.customer.feature.impulse.di

import androidx.compose.foundation.text.selection.g
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseState
import io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.purchasing.basket.StoreBasket
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.ProductTrackingEncoder

object ImpulseViewModelProvider {
    /**
     * Lets Java callers invoke the factory as a static method on the object.
     */
    @JvmStatic
    fun createImpulseViewModel(
        impulseStore: ImpulseStore,
        productActionProcessor: ProductActionProcessor,
        cartRepository: g,
        storeRepository: StoreRepository,
        legalAgeConfirmationUseCase: AgeVerification,
        productTrackingEncoder: ProductTrackingEncoder,
        logger: CoreLogger,
        pookie: PookieEventDispatcher,
        storeBasket: StoreBasket,
        productPresentationMapper: ProductPresentationMapper,
        storeStatusChecker: StoreStatusChecker,
        productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    ): ImpulseViewModel {
        // A new ImpulseState is made on every call, so no two view models built here receive the
        // same state instance.
        val state = ImpulseState()
        // Several arguments go into differently named parameters: productActionProcessor becomes
        // analyticsRepository, cartRepository becomes coroutineDispatchers, productTrackingEncoder
        // becomes tracking, productPresentationMapper becomes mapper and storeStatusChecker
        // becomes paymentsProvider, so keep these pairings when renaming or reordering.
        return ImpulseViewModel(
            impulseStore = impulseStore,
            analyticsRepository = productActionProcessor,
            coroutineDispatchers = cartRepository,
            storeRepository = storeRepository,
            legalAgeConfirmationUseCase = legalAgeConfirmationUseCase,
            logger = logger,
            mapper = productPresentationMapper,
            pookie = pookie,
            tracking = productTrackingEncoder,
            storeBasket = storeBasket,
            paymentsProvider = storeStatusChecker,
            productDetailsTrackingMetaDataProvider = productDetailsTrackingMetaDataProvider,
            initialState = state,
        )
    }
}
