/*
 * Supplies two stateless composables for a bottom sheet body: a fixed-height loading state and an
 * error state with a retry button. The caller decides which one to show. The caller also owns the
 * retry action, which ErrorContent hands straight to its button. Both read their spacing and sizes
 * from the dimensions currently held by LocalJungleDimensions.
 */
package io.renvanor.customer.common.ui.bottomsheet

import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensions

/**
 * Height of the loading box in dp. It is kept as a Float and converted with .dp where it is used,
 * so the loading state always takes 128 dp whatever its content.
 */
internal const val sheetHeight = 128f

@Composable
fun ThemedContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(sheetHeight.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator is tinted with the theme's background colour and sized to the grid4 step
        // of the current dimensions.
        TintedLoadingIndicator(
            color = AppTheme.colors.background,
            modifier = Modifier.size(LocalJungleDimensions.current.grid4),
        )
    }
}

@Composable
fun ErrorContent(onRetryClick: () -> Unit) {
    // Unlike the loading box, this column has no fixed height. It grows to fit the emoji, the
    // message and the button, plus grid2 above and below.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = LocalJungleDimensions.current.grid6,
                vertical = LocalJungleDimensions.current.grid2,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.common_timeout_error_emoji),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1,
        )
        // Padding on an empty Spacer applies grid1 to every side, so the gap between the two texts
        // is twice grid1 high.
        Spacer(Modifier.padding(LocalJungleDimensions.current.grid1))
        Text(
            text = stringResource(R.string.common_generic_error_message),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
        Spacer(Modifier.padding(LocalJungleDimensions.current.grid1))
        // Each tap calls onRetryClick unchanged. The button does not switch to a loading state by
        // itself, so the caller swaps the sheet content.
        TextButton(
            text = stringResource(R.string.common_timeout_error_button),
            onClick = onRetryClick,
            variant = ButtonVariant.VARIANT,
        )
    }
}
