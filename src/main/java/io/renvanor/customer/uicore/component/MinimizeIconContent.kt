/*
 * Draws the minimize icon, with u1.m applied to the grid3 dimension and a content description
 * about removing an item from the cart.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.u1
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The tint keeps OnPrimary's hue but takes its alpha from LocalContentAlpha, so an enclosing
 * context that lowers content alpha also dims the icon.
 */
internal val MinimizeIconContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_standard_minimize)
    val modifier = u1.m(Modifier, LocalJungleDimensions.current.grid3)
    Icon(
        painter,
        stringResource(R.string.common_remove_from_cart_description),
        modifier,
        ThemeColors.OnPrimary.copy(alpha = LocalContentAlpha.current),
    )
}
