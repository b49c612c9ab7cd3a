/*
 * Shows the checkout header as a chip with large body text in the theme's primary colour. Tapping
 * the chip's close control dispatches DeliveryOfferCleared to the given view model.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.bodyLarge

@Composable
fun CheckoutHeaderComposable(
    viewModel: CheckoutViewModel,
) {
    Chip(
        text = stringResource(id = R.string.checkout_header),
        onCloseClick = {
            viewModel.dispatch(event = CheckoutEvent.DeliveryOfferCleared)
        },
        textStyle = MaterialTheme.typography.bodyLarge(),
        textColor = AppTheme.colors.primary,
    )
}
