/*
 * Shows the delivery offers from DeliveryOffersState under a section title, as one
 * CheckoutOptionItem per offer. Every item's click passes its type string straight to
 * onItemClicked, so choosing and re-marking the selected offer happen outside this list. A note
 * can follow the list, depending on a flag in the state.
 */
package io.renvanor.customer.feature.purchasing.checkout.view.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.DeliveryOffersState
import io.renvanor.customer.feature.checkout.presentation.component.SectionTitle
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions as LocalDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography as LocalTypography

@Composable
fun DeliveryTypeList(
    modifier: Modifier = Modifier,
    state: DeliveryOffersState,
    onItemClicked: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        SectionTitle(
            stringResource(R.string.checkout_delivery_type_title)
        )

        Spacer(modifier = Modifier.height(LocalDimensions.current.large))

        // Items appear in the order of state.deliveryOffers. With an empty list, only the title
        // and its spacer are shown.
        state.deliveryOffers.forEach {
            CheckoutOptionItem(
                type = it.type,
                isEnabled = it.isEnabled,
                isSelected = it.isSelected,
                iconResId = it.iconResId,
                title = it.title,
                description = it.description,
                cost = it.cost,
                badge = it.badge,
                onClicked = onItemClicked
            )

            // last() is only reached inside forEach, so the list is never empty here. Leaving out
            // the gap after the final item lets the column end flush with the last card.
            if (it != state.deliveryOffers.last()) {
                Spacer(modifier = Modifier.height(LocalDimensions.current.small))
            }
        }

        // The note depends only on isExpressDisabled, not on which offers are listed. It is placed
        // a large gap below the items.
        if (state.isExpressDisabled) {
            Spacer(modifier = Modifier.height(LocalDimensions.current.large))

            Text(
                text = stringResource(R.string.checkout_delivery_type_charter_available_description),
                style = LocalTypography.current.label.xs.bold
            )
        }
    }
}
