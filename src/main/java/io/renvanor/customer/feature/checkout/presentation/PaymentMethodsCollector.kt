/*
 * Turns each payment-method list into checkout view state: the sheet rows plus an add-card row,
 * the selected-method summary and the sticky bottom button. Basket, store and address are read
 * once per list, then the new state is built and written with compare-and-set, retrying on
 * conflict. A null next basket ends the call with no write.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.common.payments.domain.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsCollector(
    private val viewModel: CheckoutViewModel
) : FlowCollector<List<PaymentMethod>> {
    override suspend fun emit(value: List<PaymentMethod>) {
        val paymentMethods = value
        val basket = viewModel.storeBasket.nextBasket() ?: return
        val storeStatus = viewModel.storeRepository.getCurrentStore()
        val address = viewModel.customerRepository.getAddress()
        // If several methods are flagged selected, find keeps the first.
        val selected = paymentMethods.find { method -> method.isSelected }
        val state = viewModel.uiStateFlow
        while (true) {
            val current = state.value
            val resources = viewModel.checkoutResourcesMapper.resources
            // The branch order sets priority: a closed store disables the button even with no
            // address or selection, and with an address but nothing selected the button shows
            // processing.
            val stickyBottomState = when {
                storeStatus?.closed != null -> {
                    CheckoutButtonState.DisabledButton(resources.getString(R.string.checkout_store_closed_button))
                }

                address == null -> CheckoutButtonState.IdleState
                selected == null -> CheckoutButtonState.ProcessingState
                else -> {
                    CheckoutButtonState.PlaceOrderButton(
                        text = basket.total.formatted,
                        isEnabled = viewModel.isPlaceOrderEnabled(),
                        isLoading = !viewModel.isPlaceOrderEnabled()
                    )
                }
            }
            // Rows keep input order; the add-card row then goes after the last method flagged
            // isLastCreditCard, so a flag at index 2 puts it at 3, and no flag gives indexOfLast
            // -1, putting it first.
            val items = paymentMethods.map { method ->
                PaymentMethodViewState(
                    title = method.title,
                    logoUrl = method.logoUrl,
                    isSelected = method.isSelected,
                    subtitle = method.subtitle,
                    key = method.identifier
                )
            }.toMutableList()
            // The add-card entry goes right after the last credit card.
            items.add(
                paymentMethods.indexOfLast { method -> method.isLastCreditCard } + 1,
                PaymentMethodViewState(
                    title = resources.getString(R.string.payments_card_component_empty_card_title),
                    logoUrl = "",
                    subtitle = resources.getString(R.string.payments_card_component_empty_card_body),
                    key = "add card",
                    emoji = "+",
                    isAddCard = true
                )
            )
            val paymentMethodsViewState = PaymentMethodsViewState(paymentItems = items)
            // With nothing selected, the summary falls back to the sheet title, an empty logo URL
            // and a nothing-selected subtitle.
            val selectedPaymentMethodViewState = SelectedPaymentMethodViewState(
                title = selected?.title
                    ?: resources.getString(R.string.payments_checkout_payment_methods_sheet_title),
                logoUrl = selected?.logoUrl ?: "",
                subtitle = selected?.subtitle
                    ?: resources.getString(R.string.checkout_change_payment_method_nothing_selected)
            )
            // If another writer changed the state since current was read, compareAndSet fails and
            // the loop rebuilds everything from the newer value.
            if (state.compareAndSet(
                    expect = current,
                    update = current.copy(
                        paymentMethodsViewState = paymentMethodsViewState,
                        selectedPaymentMethodViewState = selectedPaymentMethodViewState,
                        stickyBottomState = stickyBottomState
                    )
                )
            ) {
                return
            }
        }
    }
}
