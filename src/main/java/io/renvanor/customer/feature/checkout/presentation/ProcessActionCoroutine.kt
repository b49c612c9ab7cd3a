/*
 * Turns one checkout action into its effect on a CheckoutViewModel. Some actions change the
 * model's UI state in place, some send a signal or navigation event through its channels, and the
 * rest start a routine in the model's viewModelScope on the io or default dispatcher. Those
 * routines run in their own coroutines, so invoke returns before they finish. Every state change
 * goes through uiStateFlow.update, which applies each copy against the current value.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProcessActionCoroutine(
    private val action: CheckoutAction,
    private val model: CheckoutViewModel,
) {


// Body of the coroutine launched by CheckoutViewModel.processAction.
        operator fun invoke() =
            when (val action = action) {
                is CheckoutAction.ApplyCoupon ->
                    model.viewModelScope.launch(model.dispatchers.io) {
                        ApplyCouponRoutine( model, action.code)
                    }
                is CheckoutAction.SelectPaymentType -> {
                    // Only options whose type matches have their selected flag flipped, and the
                    // screen is marked loading; a selected option chosen again becomes unselected.
                    model.uiStateFlow.update { current ->
                        current.copy(
                            isLoading = true,
                            paymentOptions =
                                current.paymentOptions.map { option ->
                                    if (option.type == action.type) {
                                        option.copy(selected = !option.selected)
                                    } else option
                                },
                        )
                    }
                    // trySend does not suspend; if the channel cannot take the signal, it is
                    // dropped without throwing.
                    model.pendingEvents.trySend(Unit)
                }
                is CheckoutAction.UpdateSearch -> {
                    // A query equal to the stored one leaves the state untouched, so repeating the
                    // same input does not set loading again.
                    if (model.uiStateFlow.value.search != action.query) {
                        // The query is cut to 100 characters and flagged at 100 or more: a
                        // 100-character query is kept whole but flagged, and a 120-character one
                        // keeps its first 100 and is flagged.
                        model.uiStateFlow.update { current ->
                            current.copy(
                                isLoading = true,
                                search = action.query.take(100),
                                searchError = action.query.length >= 100,
                            )
                        }
                    }
                }

                is CheckoutAction.ToggleExpanded -> {
                    // This snapshot is read once, so the checks below still see the values from
                    // before their own updates.
                    val uiState = model.uiStateFlow.value
                    if (action.expanded) {
                        if (uiState.search.length >= 100) {
                            model.uiStateFlow.update { it.copy(searchError = true) }
                        }
                    } else {
                        // On collapse, a search error is cleared, and if the snapshot was loading,
                        // the tracker is told and a pending signal is sent.
                        if (uiState.searchError) {
                            model.uiStateFlow.update(
                                function = { it.copy(searchError = false) },
                            )
                        }
                        if (uiState.isLoading) {
                            model.checkoutTracker.onCharterNotificationDismissed()
                            model.pendingEvents.trySend(Unit)
                        }
                    }
                }

                is CheckoutAction.OpenItem -> model.viewModelScope.launch(model.dispatchers.default) {
                    OpenItemRoutine(model, action.item)
                }
                is CheckoutAction.ChoosePaymentMethod ->
                    if (action.method == "add card") {
                        model.viewModelScope.launch(model.dispatchers.default) {
                            AddCardRoutine(model)
                        }
                    } else {
                        model.viewModelScope.launch(model.dispatchers.io) {
                            ChooseMethodRoutine(model, action.method)
                        }
                    }
                is CheckoutAction.ShowError -> model.launchGooglePay(action.message)
                CheckoutAction.Retry ->
                    model.viewModelScope.launch(model.dispatchers.io) { RetryRoutine(model) }
                CheckoutAction.NavigateBack ->
                    model.navigationEvents.trySend(Navigation.Back)
                // Sends the same Back navigation as NavigateBack and also reports the close to the
                // tracker.
                CheckoutAction.CloseCheckout -> {
                    model.navigationEvents.trySend(Navigation.Back)
                    model.checkoutTracker.onCloseCheckout()
                }
                // Confirm and Reset call the model directly on the caller's thread, with no new
                // coroutine.
                CheckoutAction.Confirm -> model.clearState()
                CheckoutAction.Pay ->
                    model.viewModelScope.launch(model.dispatchers.io) {
                        PlaceOrderRoutine(model)
                    }

                CheckoutAction.Reset -> model.onStop()
                else -> Unit
            }
    }
