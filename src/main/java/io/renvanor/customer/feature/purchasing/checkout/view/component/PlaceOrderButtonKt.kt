/*
 * Renders the checkout's place-order button, which shows the formatted total price, a label and a
 * right arrow, or a spinner in their place while loading. PlaceOrderButton owns the click, enabled
 * state, colors and padding, and hands the non-loading content to PlaceOrderContent. The caller
 * passes the price already formatted as a string and controls loading and enabled separately:
 * isLoading only swaps the content, while clicks depend on enabled alone.
 */
package io.renvanor.customer.feature.purchasing.checkout.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun PlaceOrderButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    totalPrice: String,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.secondary,
            contentColor = AppTheme.colors.divider,
        ),
        contentPadding = PaddingValues(
            start = JungleDimensionsProvider.dimensions.grid3,
            top = JungleDimensionsProvider.dimensions.grid2,
            end = JungleDimensionsProvider.dimensions.grid3,
            bottom = JungleDimensionsProvider.dimensions.grid2,
        ),
    ) {
        // While loading, the price, label and arrow are not composed at all, so the button shows
        // only a grid3-sized spinner in the placeholder color.
        if (isLoading) {
            TintedLoadingIndicator(
                color = AppTheme.colors.placeholder,
                modifier = Modifier.size(
                    JungleDimensionsProvider.dimensions.grid3
                )
            )
        } else {
            PlaceOrderContent(
                totalPrice
            )
        }
    }
}

@Composable
fun PlaceOrderContent(totalPrice: String) {
    // Filling the button's width with SpaceBetween pins the price to the start edge and pushes the
    // label and arrow to the end edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The price is measured at its natural width before the weighted label, so a long price
        // leaves the label less room rather than being cut short itself.
        Text(
            text = totalPrice,
            color = AppTheme.colors.divider,
            style = MaterialTheme.typography.button,
        )
        // Keeps at least a grid1 gap between the price and the label, even when the label's
        // weighted space shrinks to nothing.
        Spacer(
            modifier = Modifier.width(JungleDimensionsProvider.dimensions.grid1)
        )
        // Label takes the remaining width and is aligned towards the arrow icon
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.checkout_place_order_button_place_order),
            color = AppTheme.colors.divider,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.button,
        )
        Spacer(
            modifier = Modifier.width(JungleDimensionsProvider.dimensions.grid1)
        )
        // The arrow has no content description, so screen readers announce only the price and the
        // label text.
        Icon(
            modifier = Modifier.size(JungleDimensionsProvider.dimensions.grid2),
            painter = painterResource(R.drawable.ic_standard_arrow_right),
            contentDescription = null,
            tint = AppTheme.colors.divider,
        )
    }
}
