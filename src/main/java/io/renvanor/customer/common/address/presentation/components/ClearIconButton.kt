/*
 * Icon button showing a filled close icon tinted with the theme's placeholder colour. The caller's
 * modifier and click handler are passed straight through. The accessibility content description
 * comes from a string resource so screen readers can announce the button.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.LocalColors

@Composable
fun ClearIconButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            tint = LocalColors.current.placeholder,
            contentDescription = stringResource(R.string.common_a11y_clear_address)
        )
    }
}
