/*
 * Renders an address label as a row holding a tinted icon, a small gap and the label text, all
 * centred vertically. The icon and text resources come from the AddressLabel value. A test tag
 * chosen for each label variant is attached to the text, so UI tests can tell which label is
 * shown.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun AddressLabel(
    label: AddressLabel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = label.iconRes),
            contentDescription = null,
            tint = AppTheme.LocalColors.current.disabled,
        )
        Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))
        Text(
            text = stringResource(id = label.labelRes),
            style = MaterialTheme.typography.subtitle2,
            modifier = Modifier.withTestTag(
                when (label) {
                    AddressLabel.Home -> stringResource(R.string.test_tag_address_label_home)
                    AddressLabel.Office -> stringResource(R.string.test_tag_address_label_office)
                    AddressLabel.New -> stringResource(R.string.test_tag_address_label_add_new_label)
                }
            )
        )
    }
}
