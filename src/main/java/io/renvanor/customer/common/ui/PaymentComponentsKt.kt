/*
 * Provides two payment UI pieces. PaymentProviderCard wraps a flat Card in a named test tag and
 * fills it by building InfoCardContent from its arguments and invoking the result at once. The
 * card is outlined in the primary colour only while it is selected. InfoBadge is a bold, padded
 * text label with a rounded background and its own test tag.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.uicore.theme.InfoBadgeBackground
import io.renvanor.customer.uicore.theme.InfoBadgeText
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * By default the card is unselected, clicks do nothing, the caption is empty and enabled is false.
 * Because enabled is passed on as showFooter, the footer is hidden unless the caller opts in. A
 * null iconUrl reaches InfoCardContent as an empty string.
 */
@Composable
fun PaymentProviderCard(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    subtitle: String? = null,
    caption: String = "",
    iconUrl: String? = null,
    enabled: Boolean = false
) = NamedTestTag(stringResource(R.string.test_tag_payment_provider)) {
    // The semantics call with mergeDescendants makes the card's texts read as one accessibility
    // node. With zero elevation, the grid0_25-wide border is the only visual sign that the card is
    // selected.
    Card(
        modifier = modifier
            .background(LocalColors.current.surface)
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) {},
        border = if (selected) BorderStroke(LocalJungleDimensions.current.grid0_25, LocalColors.current.primary) else null,
        elevation = 0.dp,
        content = {
            InfoCardContent(
                imageUrl = iconUrl.orEmpty(),
                label = caption,
                title = title,
                subtitle = subtitle,
                showFooter = enabled
            )()
        }
    )
}

/**
 * The background is applied before the padding, so the rounded grid1-radius fill also covers the
 * grid1 horizontal and grid0_5 vertical padding around the text.
 */
@Composable
fun InfoBadge(
    modifier: Modifier = Modifier
) = Text(
    text = stringResource(R.string.payments_card_component_view_button),
    style = MaterialTheme.typography.subtitle2,
    color = InfoBadgeText,
    fontWeight = FontWeight.Bold,
    modifier = modifier
        .background(
            color = InfoBadgeBackground,
            shape = RoundedCornerShape(LocalJungleDimensions.current.grid1)
        )
        .padding(
            horizontal = LocalJungleDimensions.current.grid1,
            vertical = LocalJungleDimensions.current.grid0_5
        )
        .testTag(stringResource(R.string.test_tag_info_badge))
)
