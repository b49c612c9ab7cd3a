/*
 * Two-line, centred label for the referral code button: the title in button typography above the
 * subtitle in body1 typography.
 */
package io.renvanor.customer.feature.profile.referralcode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * Implements a content lambda that takes a RowScope; invoke ignores the scope and stacks both
 * texts in a full-width column.
 */
internal class ReferralCodeButtonContent(
    private val title: String,
    private val subtitle: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // maxLines = 1 keeps each text to one line, so a longer title or subtitle is cut off
            // rather than wrapping; full width plus centred alignment puts each line in the
            // middle.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.button
            )

            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
