/*
 * Chooses the header status area: placeholder bars while loading, the store status pill when
 * addressed, otherwise nothing.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.home.presentation.models.Greeting

@Composable
fun StatusContent(uiState: Greeting) {
    when (uiState) {
        is Greeting.Loading -> SelectAddressSheet()
        is Greeting.AddressedGreeting -> DeliveryAddress(uiState)
        else -> {
        }
    }
}
