/*
 * Renders the checkout's bottom action area from a single CheckoutButtonState. The state picks
 * which button to show and which CheckoutEvent a tap sends back through processAction. Each
 * clickable state wraps processAction in its own small action object, the disabled state gets
 * NoOpAction, and the hidden state draws no sheet at all. All event handling stays with whoever
 * supplies processAction.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.CheckoutButtonState
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent
import io.renvanor.customer.feature.purchasing.checkout.view.component.PlaceOrderButton
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.theme.Dimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * None of the branches call processAction directly; they reach it only through the remembered
 * action objects.
 */
@Composable
fun CheckoutContent(
    state: CheckoutButtonState,
    processAction: (CheckoutEvent) -> Unit
) {
    // Only render the bottom sheet if we're not in hidden state
    if (state != CheckoutButtonState.HiddenState) {
        BottomSheet(content = {
            Box(
                modifier = Modifier.padding(
                    horizontal = LocalJungleDimensions.current.grid2,
                    vertical = LocalJungleDimensions.current.grid3
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The when names every state, so HiddenState keeps an empty branch even though the
                // outer check already keeps it from reaching here.
                when (state) {
                    is CheckoutButtonState.PlaceOrderButton -> {
                        // remember keyed on processAction keeps the same handler across
                        // recompositions and rebuilds it only when processAction changes.
                        // The button shows the basket total (the state's text) beside its label.
                        PlaceOrderButton(
                            onClick = remember(processAction) { PaymentMethodAction(processAction) },
                            enabled = state.isEnabled,
                            isLoading = state.isLoading,
                            totalPrice = state.text,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // ProcessingState shows the no-selected-method label, and a tap sends
                    // ClearDeliveryNote through NoPaymentMethodAction.
                    CheckoutButtonState.ProcessingState -> {
                        Button(
                            text = stringResource(R.string.payments_place_order_no_selected_method_button),
                            onClick = remember(processAction) { NoPaymentMethodAction(processAction) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // IdleState asks for an address, and a tap sends AddAddressClicked through
                    // AddAddressAction.
                    CheckoutButtonState.IdleState -> {
                        Button(
                            text = stringResource(R.string.checkout_add_address_button),
                            onClick = remember(processAction) { AddAddressAction(processAction) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    is CheckoutButtonState.DisabledButton -> {
                        // The button shows the state's own text and is drawn with enabled = false,
                        // and its handler is NoOpAction, so a tap has no effect.
                        Button(
                            text = state.text,
                            onClick = NoOpAction,
                            modifier = Modifier
                                .requiredHeight(48.dp)
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = Dimensions.minimumTouchSize.dp),
                            enabled = false
                        )
                    }

                    CheckoutButtonState.HiddenState -> { /* Nothing to render - handled at higher level */
                    }
                }
            }
        })
    }
}
