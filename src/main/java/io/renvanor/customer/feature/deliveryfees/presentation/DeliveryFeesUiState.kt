/*
 * Two singleton UI states for fees: loading and error.
 */
package io.renvanor.customer.feature.deliveryfees.presentation

internal sealed class DeliveryFeesUiState {
    object Loading : DeliveryFeesUiState()
    object Error : DeliveryFeesUiState()
}
