/*
 * Renders the checkout toolbar title as a primary-coloured chip that shows the payment card
 * state's toolbar title and forwards taps to onClick.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.runtime.Composable
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.theme.AppTheme

@Composable
internal fun CheckoutTitleContent(
    titleState: PaymentCardUiState,
    onClick: () -> Unit,
) {
    val titleText = titleState.toolbarTitle
    Chip(
        text = titleText,
        backgroundColor = AppTheme.colors.primary,
        onClick = onClick
    )
}
