package io.renvanor.customer.uicore.component

import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Height of the title band in ButtonLabelContent, not of the whole card.
 */
val buttonHeight = 42.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionButton(
    onClick: () -> Unit,
    title: String,
    url: String,
    modifier: Modifier = Modifier,
) {
    // mergeDescendants makes the card, title and image a single accessibility node.
    Card(
        onClick = onClick,
        modifier = modifier
            .pressRebound(0.88f)
            .semantics(mergeDescendants = true) {},
    ) {
        ButtonLabelContent(title, url)
    }
}
