package io.renvanor.customer.feature.impulse.di

import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.Logger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseState
import io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.purchasing.basket.StoreBasket
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.ProductTrackingEncoder

/**
 * Builds the impulse sheet's view model, which starts from an empty ImpulseState.
 */
object ImpulseModule {
    fun provideImpulseViewModel(
        impulseStore: ImpulseStore,
        analyticsRepository: AnalyticsRepository,
        coroutineDispatchers: CoroutineDispatchers,
        storeRepository: StoreRepository,
        legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
        tracking: ProductTrackingEncoder,
        logger: Logger,
        pookie: PookieEventDispatcher,
        storeBasket: StoreBasket,
        mapper: ProductMapper,
        paymentsProvider: PaymentsRepository,
        productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    ): ImpulseViewModel = ImpulseViewModel(
        impulseStore, analyticsRepository, coroutineDispatchers, storeRepository, legalAgeConfirmationUseCase, logger,
        mapper, pookie, storeBasket, tracking, paymentsProvider, productDetailsTrackingMetaDataProvider, ImpulseState(),
    )
}
