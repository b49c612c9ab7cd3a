/*
 * Builds a composable lambda for an addressed greeting instead of drawing it, so a caller can pass
 * it as slot content that runs later inside composition. The row pads both sides by grid3 and
 * centres its children vertically.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.home.presentation.models.Greeting
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

// Row with the location icon, the address text and the store status for an addressed greeting.
fun selectAddressContent(greeting: Greeting.AddressedGreeting): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalJungleDimensions.current.grid3,
                end = LocalJungleDimensions.current.grid3
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is sized by grid1_5 and reuses the address sheet title string as its
        // accessibility description.
        Icon(
            painter = painterResource(id = R.drawable.ic_location_filled),
            contentDescription = stringResource(id = R.string.checkout_select_address_bottom_sheet_title),
            modifier = Modifier.size(LocalJungleDimensions.current.grid1_5)
        )
        // Weight 1f gives the address text all the width left once the icon and status are
        // measured.
        HeaderText(
            text = greeting.address,
            modifier = Modifier.weight(1f)
        )
        // Placed last, so the status ends the row.
        greeting.StoreStatus()
    }
}
