/*
 * Lays out one horizontal rider row: a circular rider icon, a weighted text column with the
 * rider's name and a resource-based caption, and a circular call button only when enableCallButton
 * is true. The button's inner content comes from PostOrderStatusAction, which receives the same
 * uiState, primary colour and onClick. This lets the loading state turn the button into a spinner
 * while the row keeps showing rider content. Padding, gaps and sizes come from b.B().
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.facebook.internal.security.b
import io.renvanor.customer.feature.postorder.presentation.entity.RiderCallViewData
import io.renvanor.customer.uicore.theme.LocalColors as LocalAppColors
import io.renvanor.customer.uicore.uistate.LoadableState
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

internal class PostOrderStatusCard(
    private val uiState: LoadableState<RiderCallViewData>,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .padding(vertical = b.B().contentSpacing, horizontal = b.B().contentPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(b.B().contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                modifier = Modifier
                    .size(b.B().iconSize)
                    .align(Alignment.CenterVertically)
                    .clip(CircleShape),
                shape = CircleShape,
                color = LocalAppColors.current.background,
                content = PostOrderComposables.riderIcon
            )
            // weight(1f) lets the column take the width left after the fixed-size icon and button.
            Column(modifier = Modifier.weight(1f)) {
                // uiState.content is read even while isLoading is true, so content must already
                // hold rider data in the loading state.
                Text(
                    text = uiState.content.riderName,
                    letterSpacing = 0.sp,
                    style = MaterialTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.size(b.B().contentSpacing))
                Text(
                    text = stringResource(uiState.content.riderTextRes),
                    letterSpacing = 0.sp,
                    style = LocalJungleTypography.current.paragraph.small.regular
                )
            }
            // Read once so the button surface and the loading indicator inside it share the same
            // primary colour.
            val actionColor = LocalAppColors.current.primary
            if (uiState.content.enableCallButton) {
                Surface(
                    modifier = Modifier.size(b.B().buttonSize),
                    shape = CircleShape,
                    color = actionColor,
                    elevation = b.B().buttonElevation,
                ) {
                    // A new PostOrderStatusAction is built on each recomposition and invoked at
                    // once, emitting its spinner or icon button into this Surface.
                    PostOrderStatusAction(uiState, actionColor, onClick)()
                }
            }
        }
    }
}
