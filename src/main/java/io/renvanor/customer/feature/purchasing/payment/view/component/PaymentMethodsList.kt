/*
 * Renders the saved payment methods as a scrolling column with a header row, one card per item and
 * a closing spacer. Each card is built from the item's fields and is enabled only when that item
 * is selected. A tap calls onItemClick with the tapped item's key. When showExtras is true, an
 * item flagged as the add card is followed by the other payment methods header.
 */
package io.renvanor.customer.feature.purchasing.payment.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.PaymentProviderCard
import io.renvanor.customer.feature.checkout.presentation.PaymentMethodsViewState
import io.renvanor.customer.feature.checkout.presentation.component.OtherPaymentMethodsHeader
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleTheme

/**
 * textStyle styles only the header text, and showExtras defaults to true, so the extra header
 * appears unless a caller turns it off.
 */
@Composable
fun PaymentMethodsList(
    modifier: Modifier = Modifier,
    paymentMethodsViewState: PaymentMethodsViewState,
    onItemClick: (String) -> Unit,
    showExtras: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.h5,
){
    // System bar padding comes before the background, so the background fills only the area inside
    // that padding.
    LazyColumn(
        modifier = modifier.systemBarsPadding()
            .background(color = AppTheme.LocalColors.current.background),
    ) {
        item {
            Spacer(
                modifier = Modifier.height(JungleTheme.dimensions.sm)
            )
            Text(
                modifier = Modifier.padding(
                    start = JungleTheme.dimensions.md,
                    end = JungleTheme.dimensions.md
                ),
                text = stringResource(R.string.payments_payment_methods_saved_cards_header),
                style = textStyle,
            )
            Spacer(
                modifier = Modifier.height(JungleTheme.dimensions.sm)
            )
        }
        // Keys must be unique across paymentItems, since LazyColumn rejects a key that is used
        // twice. Every item shares the same null content type.
        items(
            items = paymentMethodsViewState.paymentItems,
            key = PaymentMethodIdSelector,
            contentType = NullKeyProvider
        ) { paymentMethod ->
            PaymentProviderCard(
                modifier = Modifier.padding(
                    start = JungleTheme.dimensions.md,
                    end = JungleTheme.dimensions.md,
                ),
                title = paymentMethod.title,
                enabled = paymentMethod.isSelected,
                onClick = remember(onItemClick, paymentMethod) {
                    // Remembering on both the callback and the item keeps one click action across
                    // recompositions and builds a new one only when either changes.
                    PaymentMethodClickAction(onItemClick, paymentMethod)
                },
                subtitle = paymentMethod.subtitle,
                caption = paymentMethod.emoji.orEmpty(),
                iconUrl = paymentMethod.logoUrl
            )
            Spacer(
                modifier = Modifier.height(JungleTheme.dimensions.sm)
            )
            // The header is shown only under the add card item, and only when extras are enabled.
            if (showExtras) {
                if (paymentMethod.isAddCard) {
                    OtherPaymentMethodsHeader()
                }
            }
        }
        // Adds a trailing space of topMost height after the last item.
        item {
            Spacer(
                modifier = Modifier.height(JungleTheme.dimensions.topMost)
            )
        }
    }
}
