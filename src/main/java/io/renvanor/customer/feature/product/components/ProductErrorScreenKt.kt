/*
 * Two product error layouts that share one structure: NavigationButton gets the back and home
 * callbacks, and below it a full-size column centres an error popup. The two layouts differ only
 * in the popup. ErrorScreen shows the generic error and ErrorScreenCompact shows the connection
 * error. In both, the popup's try-again click calls onRetryClicked directly.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.component.connectionErrorPopup
import io.renvanor.customer.uicore.component.genericErrorPopup
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun ErrorScreen(
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    onRetryClicked: () -> Unit
) {
    Column {
        NavigationButton(navigateBack, navigateToHome)
        // A Column measures this child in the height left below NavigationButton, so Center places
        // the popup midway in that remaining space.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            genericErrorPopup(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalJungleDimensions.current.grid3),
                onTryAgainClicked = onRetryClicked
            )
        }
    }
}

@Composable
internal fun ErrorScreenCompact(
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    onRetryClicked: () -> Unit
) {
    Column {
        NavigationButton(navigateBack, navigateToHome)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // This is the only line that differs from ErrorScreen.
            connectionErrorPopup(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalJungleDimensions.current.grid3),
                onTryAgainClicked = onRetryClicked
            )
        }
    }
}
