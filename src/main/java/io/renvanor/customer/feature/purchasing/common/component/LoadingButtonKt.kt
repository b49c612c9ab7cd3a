package io.renvanor.customer.feature.purchasing.common.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * A button with built-in loading indicator.
 *
 * @param onClick Function to call when the button is clicked
 * @param modifier modifier to apply to the button
 * @param enabled whether the button is enabled
 * @param colors color scheme for the button
 * @param contentPadding content padding for inside the button
 * @param text text content to display on the button
 * @param icon icon to display on the button when not loading
 * @param isLoading whether the button should display a loading indicator
 */
@Composable
fun LoadingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.colors.secondary,
        contentColor = AppTheme.colors.divider,
    ),
    contentPadding: PaddingValues = PaddingValues(
        start = JungleDimensionsProvider.dimensions.grid3,
        top = JungleDimensionsProvider.dimensions.grid2,
        end = JungleDimensionsProvider.dimensions.grid3,
        bottom = JungleDimensionsProvider.dimensions.grid2,
    ),
    text: String,
    isLoading: Boolean = false,
    @DrawableRes icon: Int,
) {
    // isLoading does not disable the button; clicks still reach onClick unless enabled is false.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // Without fillMaxWidth, the text and icon stay grouped together inside the button instead
        // of spreading apart.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This explicit color overrides the contentColor from colors. A custom colors argument
            // therefore sets the background but not the text or icon color, in any state.
            Text(
                text = text,
                color = AppTheme.colors.divider,
                style = MaterialTheme.typography.button,
            )
            Spacer(
                modifier = Modifier.width(JungleDimensionsProvider.dimensions.grid1)
            )
            // The text stays visible and only the icon slot changes. The spinner uses the icon's
            // grid2 size so the row does not shift.
            if (isLoading) {
                TintedLoadingIndicator(
                    color = AppTheme.colors.placeholder,
                    modifier = Modifier.size(
                        JungleDimensionsProvider.dimensions.grid2
                    )
                )
            } else {
                Icon(
                    modifier = Modifier.size(
                        JungleDimensionsProvider.dimensions.grid2
                    ),
                    painter = painterResource(
                        id = icon
                    ),
                    contentDescription = null,
                    tint = AppTheme.colors.divider
                )
            }
        }
    }
}
