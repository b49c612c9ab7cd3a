/*
 * Composable bottom sheet announcing the charter feature: an options panel comparing express and
 * charter delivery, a heading, a description and a full-width continue button. All content arrives
 * as parameters, and the only event is the button click handed to onButtonClick, so the caller
 * decides what happens next. Spacing comes from the jungle dimension grid read from composition
 * locals.
 */
package io.renvanor.customer.feature.charterfeature.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.charterfeature.view.components.CharterOptions
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.SheetContent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

/**
 * A null charterDeliveryOfferCost marks the charter offer as free; the use case produces null when
 * that price is zero.
 */
@Composable
fun ShowSheet(
    title: String,
    description: String,
    expressTitle: String,
    expressCost: String,
    charterTitle: String,
    charterDeliveryOfferCost: String?,
    onButtonClick: () -> Unit
) {
    // navigationBarsPadding keeps the sheet content above the system navigation bar.
    SheetContent(
        modifier = Modifier.navigationBarsPadding()
    ) {
        // isFree is derived from the same null check, so the nullable cost and the flag passed to
        // CharterOptions always agree.
        CharterOptions(
            modifier = Modifier
                .background(color = AppTheme.colors.background)
                .padding(vertical = LocalJungleDimensions.current.grid2),
            expressTitle = expressTitle,
            expressCost = expressCost,
            charterTitle = charterTitle,
            charterCost = charterDeliveryOfferCost,
            isFree = charterDeliveryOfferCost == null
        )

        // The heading sits grid3 below the options panel, a wider gap than the grid2 before the
        // description.
        Text(
            modifier = Modifier.padding(
                start = LocalJungleDimensions.current.grid2,
                top = LocalJungleDimensions.current.grid3,
                end = LocalJungleDimensions.current.grid2
            ),
            text = title,
            style = LocalJungleTypography.current.heading.small
        )

        Text(
            modifier = Modifier.padding(
                start = LocalJungleDimensions.current.grid2,
                top = LocalJungleDimensions.current.grid2,
                end = LocalJungleDimensions.current.grid2
            ),
            text = description
        )

        // Fills the width inside grid2 side insets, with bottom padding separating it from the
        // sheet edge.
        Button(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth().padding(
                start = LocalJungleDimensions.current.grid2,
                top = LocalJungleDimensions.current.grid3,
                end = LocalJungleDimensions.current.grid2,
                bottom = LocalJungleDimensions.current.grid2
            ),
            text = stringResource(R.string.checkout_continue_shopping_button),
        )
    }
}
