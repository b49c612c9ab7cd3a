/*
 * Renders the post-order map footer as one button whose label comes from a string resource and
 * whose click calls onFooterClick, padded by the jungle grid3 dimension horizontally and grid2
 * vertically.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.Button
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun MapFooterButtonContent(
    onFooterClick: () -> Unit
) = Button(
    onClick = onFooterClick,
    text = stringResource(id = R.string.post_order_map_footer_button_title),
    modifier = Modifier
        .padding(
            horizontal = JungleDimensionsProvider.current.grid3,
            vertical = JungleDimensionsProvider.current.grid2
        )
)
