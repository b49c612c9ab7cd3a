/*
 * Lays out the checkout address block as a column: a title row with a button, a grid-based gap,
 * then an address card. The title button and a tap anywhere on the card both call
 * onChangeAddressClicked, so the parent decides what changing the address means.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.components.AddressCard
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun AddressSection(
    modifier: Modifier = Modifier,
    buttonText: String,
    address: Address,
    onChangeAddressClicked: () -> Unit,
) {
    Column(modifier = modifier) {

        CheckoutHeaders.TitleWithButton(
            title = stringResource(id = R.string.checkout_address_title),
            modifier = Modifier.fillMaxWidth(),
            buttonText = buttonText,
            onClick = onChangeAddressClicked
        )

        // The gap height comes from the dimensions provided through the composition local, so it
        // follows whichever dimension set is provided above.
        Spacer(modifier = Modifier.height(JungleDimensionsProvider.LocalJungleDimensions.current.grid1_5))

        AddressCard(
            address,
            stringResource(id = R.string.common_button_edit),
            modifier = Modifier.clickable { onChangeAddressClicked() }
        )
    }
}
