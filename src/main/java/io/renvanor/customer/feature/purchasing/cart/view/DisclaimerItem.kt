package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.u1
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.component.internal.StyledText
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

/**
 * This row draws a disclaimer in the cart list. The cart list adds it only when the disclaimer is
 * visible, so it does no empty-text handling of its own.
 */
@Composable
fun DisclaimerItem(disclaimer: String) {
    com.google.android.play.core.integrity.i.c(
        u1.j(Modifier, LocalJungleDimensions.current.grid1),
    )
    // The text is passed as a spannable string source, not plain text.
    StyledText(
        modifier = androidx.appcompat.f.y(Modifier, LocalJungleDimensions.current.grid2, 0.dp, 2),
        style = LocalJungleTypography.current.body.small.regular,
        text = TextSource.SpannableStringResource(disclaimer),
    )
}
