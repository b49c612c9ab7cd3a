/*
 * Shows the empty-address state: a primary button labelled with the add-address string that calls
 * onAdd when tapped.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

@Composable
private fun EmptyAddressList(
    modifier: Modifier,
    onAdd: () -> Unit
) {
    PrimaryButton(
        modifier = modifier,
        onClick = onAdd,
        text = stringResource(id = R.string.add_address)
    )
}
