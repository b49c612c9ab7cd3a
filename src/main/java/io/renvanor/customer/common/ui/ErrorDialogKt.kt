/*
 * Shows a full-screen, centred error body that depends on the error type. A network error shows
 * Buttoned2Body, an unknown error shows Buttoned1Body, and ErrorScreen simply forwards to
 * ErrorDialog.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.uicore.component.Buttoned1Body
import io.renvanor.customer.uicore.component.Buttoned2Body
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun ErrorDialog(error: ErrorType, errorButtonClick: () -> Unit) {
    // The box fills the screen and carries the error-dialog test tag in every case, even when no
    // body is drawn inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag(stringResource(R.string.test_tag_error_dialog)),
        contentAlignment = Alignment.Center
    ) {
        // The wrapper lambda is keyed on errorButtonClick, so it is rebuilt only when a different
        // callback instance is passed; otherwise the body keeps the same lambda across
        // recompositions.
        val onButtonClick = remember(errorButtonClick) { { errorButtonClick() } }
        // Both shown branches use the same full width and grid2 padding, so the only difference is
        // which body component is drawn.
        when (error) {
            ErrorType.NetworkError ->
                Buttoned2Body(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalJungleDimensions.current.grid2),
                    onButtonClick = onButtonClick
                )

            ErrorType.UnknownError -> Buttoned1Body(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalJungleDimensions.current.grid2),
                onButtonClick = onButtonClick
            )

            // Any other error shows nothing.
            else -> {}
        }
    }
}

/** The search screen's name for ErrorDialog. */
@Composable
fun ErrorScreen(error: ErrorType, onRetry: () -> Unit) = ErrorDialog(error, onRetry)
