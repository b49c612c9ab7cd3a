/*
 * Draws an icon button showing the default place marker that calls onActionClick when tapped, with
 * the caller's modifier applied to the IconButton itself.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PostOrderButton(
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit,
) = IconButton(
    modifier = modifier,
    onClick = onActionClick,
) {
    // A null contentDescription leaves the icon unannounced by accessibility services.
    Icon(imageVector = Icons.Default.Place, contentDescription = null)
}
