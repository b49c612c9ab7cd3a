/*
 * Chooses what sits inside the rider call button. While uiState.isLoading is true it shows a
 * TintedLoadingIndicator in the supplied color; otherwise it shows an IconButton with
 * PostOrderComposables.callIcon that forwards taps to onClick. Only isLoading is read from the
 * state, never its content.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.renvanor.customer.feature.postorder.presentation.entity.RiderCallViewData
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.uistate.LoadableState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

internal class PostOrderStatusAction(
    private val uiState: LoadableState<RiderCallViewData>,
    private val color: Color,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        if (uiState.isLoading) {
            TintedLoadingIndicator(
                modifier = Modifier
                    .padding(LocalJungleDimensions.current.grid1_5),
                color = color
            )
        } else {
            IconButton(
                onClick = remember(onClick) { { onClick() } },
                content = PostOrderComposables.callIcon
            )
        }
    }
}
