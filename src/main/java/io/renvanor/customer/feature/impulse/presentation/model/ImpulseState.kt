/*
 * Screen state for the impulse view: product cards, checkout-button readiness, and whether payment
 * methods and fees show (on by default). It also holds the order summary lines, a dialog state
 * that starts hidden, and tracking data.
 */
package io.renvanor.customer.feature.impulse.presentation.model

import androidx.appcompat.g
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.common.ui.DialogState
import kotlinx.collections.immutable.ImmutableList

data class ImpulseState(
    val products: ImmutableList<ImpulseProduct> = g.d(),
    val isButtonReadyForCheckout: Boolean = false,
    val displayPaymentMethodsAndFees: Boolean = true,
    val productsSummary: ImmutableList<ProductSummaryUi> = g.d(),
    val dialogState: DialogState = DialogState.Hidden,
    val trackingMetaData: ImpulseTrackingMetaData = ImpulseTrackingMetaData(),
)
