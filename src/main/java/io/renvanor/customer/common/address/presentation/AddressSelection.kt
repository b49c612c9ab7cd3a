/*
 * Renders a screen listing delivery areas, with a back button, a heading, and either the list of
 * areas or a centred loading spinner. DeliveryAreasScreen chooses between AddressList and
 * Placeholder depending on whether the view state is Content. AddressList then emits one
 * AddressRow per area below a leading divider. The optional onAddressClick callback is passed
 * unchanged from the screen through the list to each row, where it decides whether the row can be
 * tapped.
 */
package io.renvanor.customer.common.address.presentation

import androidx.collection.u
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.presentation.model.DeliveryAreaState
import androidx.compose.material.CircularProgressIndicator
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import androidx.compose.material.IconButton

/**
 * Composes rows lazily, so only the visible ones are built. The first item is always the divider,
 * so list positions are offset by one from the areas.
 */
@Composable
internal fun AddressList(
    addresses: List<DeliveryArea>,
    onEditClick: () -> Unit,
    onAddressClick: ((DeliveryArea) -> Unit)? = null
) {
    LazyColumn {
        item {
            Divider()
        }
        // Each area becomes one row, and an empty list shows only the divider. No key is given, so
        // rows are identified by their position.
        items(addresses) { address ->
            AddressRow(
                address = address,
                onClick = onAddressClick
            )
        }
    }
}

/**
 * The heading always shows, while the list appears only for the Content state. The back button and
 * the list's edit callback both lead to onNavigateUpClick.
 */
@Composable
internal fun DeliveryAreasScreen(
    deliveryAreasViewState: DeliveryAreaState,
    onNavigateUpClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAddressClick: ((DeliveryArea) -> Unit)? = null
) {
    Column(modifier.u()) {
        // Navigate-up button
        IconButton(
            modifier = Modifier.padding(start = LocalJungleDimensions.current.grid1, top = LocalJungleDimensions.current.grid1),
            onClick = { onNavigateUpClick() },
        ) {
            Icon(painterResource(R.drawable.ic_navigation_arrow_back), contentDescription = stringResource(R.string.common_a11y_navigation_back))
        }
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalJungleDimensions.current.grid3)
        ) {
            Text(
                text = stringResource(R.string.address_browse_areas_title),
                style = MaterialTheme.typography.h1
            )
            // Any state other than Content, whatever its subtype, falls through to the spinner.
            if (deliveryAreasViewState is DeliveryAreaState.Content) {
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
                AddressList(
                    addresses = deliveryAreasViewState.deliveryAreas,
                    onEditClick = onNavigateUpClick,
                    onAddressClick = onAddressClick
                )
            } else {
                Placeholder()
            }
        }
    }
}

/**
 * Fills the available space and centres a spinner of size grid4, tinted with the theme's
 * onBackground colour.
 */
@Composable
internal fun Placeholder() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(LocalJungleDimensions.current.grid4),
            color = MaterialTheme.colors.onBackground
        )
    }
}

@Composable
internal fun AddressRow(
    address: DeliveryArea,
    onClick: ((DeliveryArea) -> Unit)? = null
) {
    // When onClick is null the row gets an empty Modifier and cannot be tapped; otherwise a tap
    // passes this row's area to the callback. Because clickable comes before padding, the padded
    // area is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(onClick?.let { click -> Modifier.clickable { click(address) } } ?: Modifier)
            .padding(LocalJungleDimensions.current.grid2)
            // Expose the whole row as a single accessibility node
            .semantics(mergeDescendants = true) { }
    ) {
        // The icon is decorative, so the merged row is described only by its label and city text.
        Icon(painterResource(R.drawable.ic_standard_place), contentDescription = null)
        Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid2))
        // Shows the label above the city, each in its own text style.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = address.label,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = address.city,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
