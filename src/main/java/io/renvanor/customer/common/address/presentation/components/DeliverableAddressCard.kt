/*
 * Renders a rounded address card with a title, a one-line subtitle, optional helper text and one
 * action button placed according to position. DeliverableAddressCard builds the surface and row.
 * DeliverableCardContent draws the text column and, for BOTTOM, the button under it. NextButton
 * draws the side button for BOTTOM_RIGHT. The same onClick and enabled values reach whichever
 * button is drawn.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Position defaults to BOTTOM_RIGHT, so callers that omit it get the side button.
 */
@Composable
fun DeliverableAddressCard(title: String, subtitle1: String, buttonText: String, enabled: Boolean, modifier: Modifier = Modifier.Companion, helperText: String? = null, position: AddressLabelPosition = AddressLabelPosition.BOTTOM_RIGHT, onClick: (() -> Unit)? = null) {
    TestTagContainer(stringResource(R.string.test_tag_address_map_deliverable_address_card)) {
        // The caller's modifier applies to the outer Surface, not to the padded inner row.
        Surface(modifier = modifier, shape = RoundedCornerShape(LocalJungleDimensions.current.grid2)) {
            // Bottom alignment lines the side button up with the bottom of the text column rather
            // than centring it.
            Row(modifier = Modifier.padding(LocalJungleDimensions.current.extraLarge), verticalAlignment = Alignment.Bottom) {
                // Row measures weighted children after the spacer and button, so the text column
                // gets only the remaining width and a long subtitle ellipsizes instead of pushing
                // the button off.
                DeliverableCardContent(title = title, subtitle = subtitle1, helperText = helperText, position = position, buttonText = buttonText, onClick = onClick, modifier = Modifier.weight(1f, true), enabled = enabled)
                // With BOTTOM_RIGHT the button sits beside the text instead of below it
                if (position == AddressLabelPosition.BOTTOM_RIGHT) {
                    Spacer(Modifier.size(LocalJungleDimensions.current.extraLarge))
                    // This button receives enabled too.
                    NextButton(buttonText = buttonText, enabled = enabled, onClick = onClick)
                }
            }
        }
    }
}

/**
 * The enabled default of true is never used by the card, which always passes its own value.
 */
@Composable
private fun DeliverableCardContent(title: String, subtitle: String, helperText: String?, position: AddressLabelPosition, buttonText: String, onClick: (() -> Unit)?, modifier: Modifier = Modifier.Companion, enabled: Boolean = true) {
    Column(modifier = modifier) {
        Text(text = title, modifier = Modifier.testTag(stringResource(R.string.test_tag_title)), style = MaterialTheme.typography.subtitle2)
        Spacer(Modifier.size(LocalJungleDimensions.current.grid0_5))
        Text(text = subtitle, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.body2)
        if (helperText != null) {
            // Helper text has no line limit, so it wraps and can make the card taller.
            Text(text = helperText, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.body2)
        }
        // For any position other than BOTTOM or BOTTOM_RIGHT, neither branch runs and the card
        // shows no button.
        if (position == AddressLabelPosition.BOTTOM) {
            Spacer(Modifier.size(LocalJungleDimensions.current.extraLarge))
            // A null onClick becomes an empty lambda, so the button still shows but does nothing
            // when tapped.
            Button(onClick ?: {}, buttonText, Modifier, ButtonVariant.VARIANT, enabled)
        }
    }
}

@Composable
private fun NextButton(buttonText: String, enabled: Boolean, onClick: (() -> Unit)? = null) {
    Box(contentAlignment = Alignment.BottomEnd) {
        // A null onClick falls back to NoOpAction, which does nothing when tapped.
        Button(onClick ?: NoOpAction, buttonText, Modifier.testTag(stringResource(R.string.test_tag_next_button)), ButtonVariant.VARIANT, enabled)
    }
}
