/*
 * Shows a primary-style message card when a product carries a warning message, and shows nothing
 * otherwise. The optional title and action are passed straight through to the card, and the
 * message is wrapped as plain text. The card also gets a grid3 top gap and a fixed test tag.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.BannerVariant
import io.renvanor.customer.uicore.component.DialogAction
import io.renvanor.customer.uicore.component.MessageCard
import io.renvanor.customer.uicore.component.NotificationCardTitle
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun ProductWarningCard(
    modifier: Modifier = Modifier,
    message: String? = null,
    title: NotificationCardTitle? = null,
    action: DialogAction? = null,
) {
    // Null, empty and whitespace-only messages such as "  " all skip the card, so a title or
    // action without a message produces nothing.
    if (!message.isNullOrBlank()) {
        // The top padding and the test tag are chained after the caller's modifier, so they add to
        // whatever the caller already set.
        MessageCard(
            modifier = modifier
                .padding(
                    top = LocalJungleDimensions.current.grid3,
                )
                .testTag(stringResource(R.string.test_tag_product_warning_card)),
            message = TextSource.PlainString(message),
            style = BannerVariant.Primary,
            title = title,
            action = action,
        )
    }
}
