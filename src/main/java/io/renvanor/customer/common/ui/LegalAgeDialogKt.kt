/*
 * Shows the age-confirmation prompt as a text dialog whose body depends on the required age,
 * wrapped in a named test tag so tests can locate it.
 */
package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTagsAsResourceId
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.uicore.component.showTextDialog
import io.renvanor.customer.uicore.component.internal.TextSource

@Suppress("ComposableNaming")
@Composable
fun LegalAgeDialog(
    messageType: AgeRestriction,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    NamedTestTag(stringResource(R.string.test_tag_legal_age_dialog)) {
        showTextDialog(
            title = stringResource(R.string.common_legal_age_title),
            text = when (messageType) {
                AgeRestriction.REQUIRES_21 -> TextSource.StringResource(R.string.common_legal_age_for_21_message)
                // Both messages use the same title and the same confirm and cancel labels; only
                // the body text differs.
                AgeRestriction.REQUIRES_18 -> TextSource.StringResource(R.string.common_legal_age_for_18_message)
            },
            confirmButtonText = stringResource(R.string.common_button_confirm),
            dismissButtonText = stringResource(R.string.common_button_cancel),
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            modifier = modifier
                .testTagsAsResourceId()
        )
    }
}
