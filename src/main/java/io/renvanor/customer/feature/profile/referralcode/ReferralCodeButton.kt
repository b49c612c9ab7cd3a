/*
 * Draws the referral banner as a full-width button whose content is built once for each title and
 * subtitle pair.
 */
package io.renvanor.customer.feature.profile.referralcode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The referral banner: a full-width button holding the title above the subtitle.
 */
@Composable
internal fun ReferralCodeButton(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Keyed on both strings, so the content is rebuilt only when the title or subtitle changes.
    val content = remember(title, subtitle) { ReferralCodeButtonContent(title, subtitle) }
    // The content is invoked with the button's RowScope receiver.
    Button(onClick = onClick, modifier = modifier.fillMaxWidth()) { content(this) }
}
