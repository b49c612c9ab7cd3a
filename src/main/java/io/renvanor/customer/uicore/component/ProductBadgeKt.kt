/*
 * Renders a small uppercase bold caption on a rounded background, choosing the text, the
 * background colour and the text colour from the kind of ComponentInfo. Each of the three when
 * expressions lists every kind and has no else branch, so a new kind must be handled in all three
 * before the code compiles. The background comes before the padding, so the rounded colour also
 * fills the padded area.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.ComponentInfo.Content
import io.renvanor.customer.uicore.component.ComponentInfo.Discount
import io.renvanor.customer.uicore.component.ComponentInfo.EmptyInfo
import io.renvanor.customer.uicore.component.ComponentInfo.Info
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun ProductBadge(
    badge: ComponentInfo,
    modifier: Modifier = Modifier
) {
    // uppercase() ignores the device locale, so the info "Sale" is shown as "SALE" everywhere.
    // Content uses fixed ThemeColors values, while the other kinds read LocalColors and follow the
    // active theme.
    Text(
        text = when (badge) {
            is Info -> badge.info
            is Content -> badge.info
            // EmptyInfo carries no text, so it shows the featured string resource and uses the
            // same colours as Info.
            EmptyInfo -> stringResource(id = R.string.product_badge_featured)
            is Discount -> badge.info
        }.uppercase(),
        modifier = modifier
            .background(
                color = when (badge) {
                    is Content -> ThemeColors.OnBackground
                    is Info, EmptyInfo -> LocalColors.current.secondaryVariant
                    is Discount -> LocalColors.current.onPrimary
                },
                shape = RoundedCornerShape(JungleDimensionsProvider.current.cornerRadius)
            )
            .padding(
                horizontal = JungleDimensionsProvider.current.spacingSmall,
                vertical = JungleDimensionsProvider.current.spacingTiny
            )
            .testTag(stringResource(id = R.string.test_tag_product_badge)),
        style = MaterialTheme.typography.caption,
        fontWeight = FontWeight.Bold,
        color = when (badge) {
            is Content -> ThemeColors.PrimaryVariant
            is Info, EmptyInfo -> LocalColors.current.disabled
            is Discount -> LocalColors.current.divider
        }
    )
}
