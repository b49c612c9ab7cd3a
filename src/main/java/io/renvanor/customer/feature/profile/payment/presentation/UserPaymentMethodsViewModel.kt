/*
 * Loads the user's saved payment cards and publishes them as one card-component state with loading
 * and error flags. Construction starts a load, and refresh repeats it. Each load marks the state
 * as loading at once, then fetches on the IO dispatcher. On success it replaces the card list with
 * the mapped cards plus a trailing add-card tile; on failure it keeps the previous cards and
 * raises the error flag.
 */
package io.renvanor.customer.feature.profile.payment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.checkout.presentation.PaymentCardItem
import io.renvanor.customer.feature.checkout.presentation.PaymentCardsState
import io.renvanor.customer.feature.profile.payment.domain.PaymentMethodsRepository
import io.renvanor.customer.feature.purchasing.payment.view.component.PaymentCardComponentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserPaymentMethodsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val resources: PaymentMethodsResources,
) : ViewModel() {

    /**
     * Starts with no cards, no error and not loading; the first load sets isLoading before any
     * fetch finishes.
     */
    private val state = MutableStateFlow(
        PaymentCardComponentState(
            cards = PaymentCardsState(),
            hasError = false,
            isLoading = false
        )
    )
    val uiState: StateFlow<PaymentCardComponentState> = state

    /**
     * receiveAsFlow hands each event to a single collector, and buffered events wait until one
     * collects them.
     */
    private val events = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvent = events.receiveAsFlow()

    /**
     * Property initializers and init blocks run in declaration order, so state must stay declared
     * above this block.
     */
    init {
        loadPaymentMethods()
    }

    sealed class UiEvent {
        object Load : UiEvent()
    }

    /** Loads the cards again: the failure popup's retry and a card saved or deleted on the card screen. */
    fun refresh() = loadPaymentMethods()

    private fun loadPaymentMethods() {
        // Set synchronously before the launch so the screen shows loading at once; cards and
        // hasError keep their previous values.
        state.value = state.value.copy(
            isLoading = true
        )
        viewModelScope.launch(Dispatchers.IO) {
            val result = paymentMethodsRepository.getPaymentMethods()
            // A Result is either success or failure, so exactly one of the two branches runs, and
            // getOrThrow cannot throw here.
            if (result.isSuccess) {
                val cardList = result.getOrThrow()
                // The card marked as default becomes the selected item.
                val cards = cardList.map { card ->
                    PaymentCardItem(
                        id = card.id,
                        name = card.name,
                        cardNumber = card.cardNumber,
                        isSelected = card.isDefault,
                        expirationDate = card.expiry,
                        cardType = card.brand,
                        isEmptyState = false
                    )
                }
                // The add-card tile is always appended last, even when the result is empty: two
                // saved cards give a list of three whose last item has isAddButton set.
                state.update {
                    it.copy(
                        cards = PaymentCardsState(
                            cards = cards.toMutableList().also { list ->
                                list.add(
                                    PaymentCardItem(
                                        id = "add card",
                                        name = resources.stringResources.resources.getString(R.string.payments_card_component_empty_card_title),
                                        cardNumber = "",
                                        expirationDate = resources.stringResources.resources.getString(
                                            R.string.payments_card_component_empty_card_body
                                        ),
                                        cardType = "add card",
                                        cardLogoUrl = "+",
                                        isAddButton = true,
                                        isEmptyState = true
                                    )
                                )
                            }
                        ),
                        // A load that follows a failed one (the failure popup's retry) clears the error.
                        hasError = false,
                        isLoading = false
                    )
                }
            }
            if (result.isFailure) {
                // Failure keeps the cards from the last successful load, so a failed refresh still
                // shows them, now with the error flag set.
                state.update {
                    it.copy(
                        isLoading = false,
                        hasError = true
                    )
                }
            }
        }

    }
}
