/*
 * Renders one disclaimer text as a list entry: a grid1 gap, then the text in the small regular
 * paragraph style with grid2 horizontal padding. CartContent uses it for the alcohol disclaimer,
 * and through SummaryItem for the payment methods and fees text.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.component.internal.StyledText
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
fun DisclaimerItem(disclaimer: String) {
    Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
    // The text is passed as a plain string, which StyledText reads as HTML markup.
    StyledText(
        modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2),
        style = LocalJungleTypography.current.paragraph.small.regular,
        text = TextSource.PlainString(disclaimer),
    )
}
