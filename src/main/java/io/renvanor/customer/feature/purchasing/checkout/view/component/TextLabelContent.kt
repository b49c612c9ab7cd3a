/*
 * Captures a label string as a composable lambda that renders it as padded text in the theme's
 * label style.
 */
package io.renvanor.customer.feature.purchasing.checkout.view.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

private class TextLabelContent(
    private val label: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Typography is read from the composition local on each invocation, so the text follows
        // the surrounding theme.
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 2.5.dp),
            style = LocalJungleTypography.current.label.style.composeTextStyle,
        )
    }
}
