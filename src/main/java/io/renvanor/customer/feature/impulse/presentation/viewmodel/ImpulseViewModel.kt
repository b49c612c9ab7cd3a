package io.renvanor.customer.feature.impulse.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtador.pookie.Pookie
import com.obtador.thot.core.Logger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.common.ui.BasketResult
import io.renvanor.customer.common.ui.LegalAgeConfirmation
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseState
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.purchasing.basket.StoreBasket
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.Tracking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImpulseViewModel(
    private val impulseStore: ImpulseStore,
    private val analyticsRepository: AnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val storeRepository: StoreRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    private val logger: Logger,
    private val mapper: ProductMapper,
    private val pookie: Pookie,
    private val storeBasket: StoreBasket,
    private val tracking: Tracking,
    private val paymentsProvider: PaymentsRepository,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    initialState: ImpulseState,
) : ViewModel() {

    val screenName: String = "impulse"

    /**
     * With replay of 1, a collector that subscribes late still receives the most recent event, so
     * that event can be delivered more than once.
     */
    val sharedEvents = MutableSharedFlow<Any>(replay = 1)
    private val state = MutableStateFlow(initialState)
    /**
     * Actions sent before anyone collects wait in the buffer. Because receiveAsFlow is used, each
     * action reaches only one collector.
     */
    private val actionChannel = Channel<ImpulseAction>(Channel.BUFFERED)
    val uiState: StateFlow<ImpulseState> = state
    val actionFlow: Flow<ImpulseAction> = actionChannel.receiveAsFlow()

    // Position of the product in the current list, or 0 when it is not listed
    private fun indexOfProduct(productId: String): Int {
        val index = state.value.products.indexOfFirst { it.id == productId }
        // A product at the first position and a product that is missing both give 0.
        return if (index >= 0) index else 0
    }

    fun onAction(action: ImpulseAction) {
        when (action) {
            // Each action runs in its own coroutine in viewModelScope. These coroutines are
            // cancelled when the ViewModel is cleared, and two actions sent close together can
            // finish in either order.
            ImpulseAction.LoadImpulse -> viewModelScope.launch(coroutineDispatchers.io) { loadImpulse() }
            is ImpulseAction.AddProduct -> {
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) { addProduct(productId) }
            }
            is ImpulseAction.RemoveProduct -> {
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) { removeProduct(productId) }
            }
            is ImpulseAction.UpdateQuantity -> {
                val enabled = action.enabled
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) {
                    updateQuantity(quantity = enabled, productId = productId)
                }
            }
            is ImpulseAction.OnBasketResult -> {
                when (val result = action.result) {
                    is BasketResult.Success -> {
                        // Age is confirmed first, then the prompt is cleared. Only after that is
                        // the add re-sent, so the retried add runs once the confirmation is
                        // recorded.
                        legalAgeConfirmationUseCase.confirm()
                        state.update { it.copy(confirmation = LegalAgeConfirmation.None) }
                        onAction(ImpulseAction.AddProduct(result.basketProduct.product.id))
                    }

                    is BasketResult.Restart -> {
                        // A restart only dismisses the prompt. No product is added.
                        state.update { it.copy(confirmation = LegalAgeConfirmation.None) }
                    }
                }
            }

            // Unlike the other actions, clearing runs on the default dispatcher rather than io.
            ImpulseAction.ClearImpulse -> viewModelScope.launch(coroutineDispatchers.default) { clearImpulse() }
            is ImpulseAction.SelectProduct -> {
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) { selectProduct(productId) }
            }
        }
    }
}
