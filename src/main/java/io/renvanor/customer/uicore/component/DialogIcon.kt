/*
 * Supplies the info icon for dialog headers, drawn from a fixed drawable and tinted by the caller.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.dravirel.getgoodys.R

/**
 * The info icon heading a titled window, tinted [color].
 */
@Composable
fun DialogIcon(modifier: Modifier = Modifier, color: Color) {
    // contentDescription is null, so accessibility services treat the icon as decoration.
    Icon(
        painter = painterResource(R.drawable.ic_standard_info),
        contentDescription = null,
        modifier = modifier,
        tint = color
    )
}
