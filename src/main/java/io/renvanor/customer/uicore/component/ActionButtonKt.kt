/*
 * Provides three ActionButton overloads for different call sites. The first draws a clickable Card
 * around a title and an image from a url, with the pressRebound modifier set to 0.88f. The second
 * is a TextButton that shows an icon, an 8dp gap and a string resource. The third passes its
 * arguments straight to Button, with type becoming variant and isLoading becoming loading.
 */
package io.renvanor.customer.uicore.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * ButtonLabelContent uses this as the fixed height of the title strip above the image.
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
    // mergeDescendants makes the title and image one accessibility node, so the title text labels
    // the whole card.
    Card(
        onClick = onClick,
        modifier = modifier
            .pressRebound(0.88f)
            .semantics(mergeDescendants = true) {},
    ) {
        ButtonLabelContent(title, url)
    }
}

/**
 * A text button with its icon before its text, as the edit profile screen's delete-account button
 * calls it.
 */
@Composable
fun ActionButton(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The icon has no content description because the text next to it already labels the
        // button.
        Icon(painter = painterResource(icon), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(text))
    }
}

/** Button under the name and parameters the post-order screen's cancel button calls it by. */
@Composable
fun ActionButton(onClick: () -> Unit, text: String, modifier: Modifier, type: ButtonType, isLoading: Boolean) =
    Button(onClick = onClick, text = text, modifier = modifier, variant = type, loading = isLoading)
