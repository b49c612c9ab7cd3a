/*
 * Shows a chevron icon button for an address dropdown, forwarding taps to onClick and rotating the
 * icon according to isDropdownExpanded.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

@Composable
fun AddressDropdown(isDropdownExpanded: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // When collapsed the icon turns 360 degrees, a full turn, so it looks unrotated; onClick
    // defaults to doing nothing.
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // The chevron is turned upside down while the dropdown is expanded.
        Icon(
            painterResource(R.drawable.ic_standard_chevron_down),
            stringResource(R.string.address_form_a11y_address_label_dropdown),
            Modifier.rotate(if (isDropdownExpanded) 180.0f else 360.0f)
        )
    }
}
