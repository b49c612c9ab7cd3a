/*
 * Draws the checkout's section headers in the h2 type style: a plain title, a title with a text
 * button, and a title-plus-caption pair with a button. Each row with a button fills the width and
 * uses SpaceBetween, so the text stays at the start and the button sits at the far end, both
 * centred vertically. Click handling comes from the caller, and nothing here holds state.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The caller's modifier goes on the Text itself, so any padding or test tag passed in lands
 * directly on the title.
 */
@Composable
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        style = MaterialTheme.typography.h2,
        modifier = modifier,
    )
}

/**
 * The checkout's section headers as its sections call them (`CheckoutHeaders.TitleWithButton(...)`);
 * SectionTitle also stands top level.
 */
object CheckoutHeaders {
    /**
     * Delegates by full path to the top-level SectionTitle, because inside this object the bare
     * name would resolve to this member and call itself.
     */
    @Composable
    fun SectionTitle(title: String, modifier: Modifier = Modifier) =
        io.renvanor.customer.feature.checkout.presentation.component.SectionTitle(title, modifier)

    @Composable
    fun TitleWithButton(
        title: String,
        buttonText: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, style = MaterialTheme.typography.h2)
            TextButton(text = buttonText, onClick = onClick, variant = ButtonVariant.VARIANT)
        }
    }
}

@Composable
fun SubtitleWithButton(
    title: String,
    subtitle: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Title and subtitle share an inner row with a grid1 gap, so the outer SpaceBetween treats
        // them as one block at the start and puts the button at the end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, style = MaterialTheme.typography.h2)
            Text(subtitle, style = MaterialTheme.typography.caption)
        }
        // The button carries the cart remove-all test tag read from resources, so UI tests locate
        // it by that tag wherever this header appears.
        TextButton(
            text = buttonText,
            onClick = onButtonClick,
            modifier = Modifier.testTag(stringResource(R.string.test_tag_cart_remove_all_button)),
            variant = ButtonVariant.VARIANT,
        )
    }
}
