/*
 * Builds the post-order top bar: a divider above a flat app bar, both filled with the same slot1
 * colour from the jungle theme. Inside the bar, a back arrow calls onBackClick, the title takes
 * the middle, and an info icon calls onActionClick.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.component.Divider
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors

@Composable
fun PostOrderTopBar(
    title: String,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Read once so the divider and the bar share one colour and appear as a single block.
    val backgroundColor = LocalJungleColors.current.slot1
    Column {
        Divider(backgroundColor)
        TopAppBar(
            backgroundColor = backgroundColor,
            elevation = 0.dp,
        ) {
            // Forces full content alpha so the icons and title are not dimmed by the medium alpha
            // TopAppBar applies to its content.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                    )
                }
                // weight(1f) gives the title all the width left after the two icons, pushing the
                // info button to the end.
                Text(text = title, modifier = Modifier.weight(1f))
                IconButton(onClick = onActionClick) {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
