/*
 * Draws one address as a Material card: an icon from the address label, a column of name, street
 * and postal code with city, and an optional edit button at the end. AddressCard takes the address
 * and callbacks, decides whether the card is clickable and bordered, builds the postal code and
 * city line, and hands plain values to AddressIcon, AddressDetails and EditAddressButton. Spacing
 * and border width come from the grid sizes in LocalJungleDimensions. Test tags come from string
 * resources, so UI tests can find the title, street, city and edit button.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.isNotNullOrBlank
import io.renvanor.common.extensions.isNotNullOrEmpty
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun AddressCard(
    address: io.renvanor.customer.common.address.presentation.model.Address,
    buttonText: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: ((io.renvanor.customer.common.address.presentation.model.Address) -> Unit)? = null,
    onEdit: (() -> Unit)? = null
) {
    val dimensions = LocalJungleDimensions.current

    // The card is made clickable only when onClick is given, so a card without a handler gets no
    // click behaviour or ripple; the callback receives the same address the card shows.
    val baseModifier = modifier.let {
        if (onClick != null)
            it.clickable {
                onClick(address)
            }
        else it
    }

    val shape = RoundedCornerShape(dimensions.grid1)
    // Selection shows only as a grid0_25 border in the primary color; an unselected card gets no
    // border.
    val border = if (selected)
        BorderStroke(
            dimensions.grid0_25,
            AppTheme.colors.primary
        )
    else
        null

    Card(
        modifier = baseModifier,
        shape = shape,
        border = border
    ) {
        Row(modifier = Modifier
            .padding(dimensions.grid2)) {

            AddressIcon(address.label.iconRes)

            Spacer(modifier = Modifier.size(dimensions.grid2))

            // weight(1f) gives the details whatever row width the icon, spacers and optional
            // button leave, so a long street is cut off with an ellipsis rather than pushing the
            // edit button out.
            AddressDetails(
                modifier = Modifier.weight(1f),
                title = address.name,
                street = address.street,
                // Postal code and city, separated by a space when both are present
                city = StringBuilder("").apply {
                    // For example, zip "1234" and city "Town" give "1234 Town", a blank zip with
                    // city "Town" gives "Town", and both blank give "", which AddressDetails then
                    // hides.
                    if (address.zipCode.isNotNullOrBlank()) {
                        append(address.zipCode)
                    }
                    if (address.zipCode.isNotNullOrBlank() && address.city.isNotNullOrBlank()) {
                        append(" ")
                    }
                    if (address.city.isNotNullOrBlank()) {
                        append(address.city)
                    }
                }.toString()
            )

            // The edit button and its leading spacer appear only when onEdit is set; otherwise
            // buttonText goes unused.
            if (onEdit != null) {
                Spacer(modifier = Modifier.size(dimensions.grid2))
                EditAddressButton(onEdit, buttonText)
            }
        }
    }
}

@Composable
fun AddressDetails(
    modifier: Modifier = Modifier,
    title: String,
    street: String,
    city: String
) {
    val dimensions = LocalJungleDimensions.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag(stringResource(R.string.test_tag_address_title)),
            style = MaterialTheme.typography.subtitle2
        )
        // This spacer is always added, even when the street and city lines below are both hidden.
        Spacer(modifier = Modifier.size(dimensions.grid0_25))
        // The street is skipped when it matches the title exactly, so the same text is not shown
        // twice.
        if (street != title)
            Text(
                text = street,
                modifier = Modifier.testTag(stringResource(R.string.test_tag_address_street)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        // A blank city string, such as the empty one AddressCard builds when both zip and city are
        // missing, adds no line.
        if (city.isNotBlank())
            Text(
                text = city,
                modifier = Modifier.testTag(stringResource(R.string.test_tag_address_city)),
                style = MaterialTheme.typography.body2
            )
    }
}

@Composable
fun EditAddressButton(
    onClick: () -> Unit,
    text: String
) {
    Box(contentAlignment = Alignment.TopEnd) {
        Button(
            onClick = onClick,
            text = text,
            modifier = Modifier.testTag(stringResource(R.string.test_tag_address_edit_button)),
            variant = ButtonVariant.VARIANT
        )
    }
}

@Composable
fun AddressIcon(
    @DrawableRes iconRes: Int
) {
    Box {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null
        )
    }
}
