/*
 * Draws the store-closed sheet from a view state's texts: a titled sheet with the description, a
 * full-width primary button and, when given, a secondary button. All spacing comes from the
 * theme's grid dimensions.
 */
package io.renvanor.customer.common.storestatus.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.uicore.component.AppButton
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.LegacySheetContent
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun StoreClosedBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    descriptionHighlight: String? = null,
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    negativeButtonText: String? = null,
    onNegativeButtonClick: (() -> Unit)? = null,
) {
    LegacySheetContent(
        modifier = modifier,
        title = title,
    ) {
        val dimensions = LocalJungleDimensions.current

        Spacer(
            modifier = Modifier.height(dimensions.grid3)
        )

        // The description, the highlight or an empty string when there is none, and a bold span
        // style are passed to androidx.appcompat.resources.c.q to build the displayed text.
        Text(
            text = androidx.appcompat.resources.c.q(
                description,
                descriptionHighlight.orEmpty(),
                SpanStyle(fontWeight = FontWeight.Bold)
            ),
            style = MaterialTheme.typography.body2,
            modifier = Modifier.withTestTag(stringResource(R.string.test_tag_text)),
        )

        Spacer(
            modifier = Modifier.height(dimensions.grid3),
        )

        // The primary button always appears and always carries the continue-shopping test tag,
        // even when its text is the browse-products label.
        AppButton(
            onClick = onPositiveButtonClick,
            text = positiveButtonText,
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag(stringResource(R.string.test_tag_banner_continue_shopping_button)),
        )

        // The secondary button appears only when negativeButtonText is set. If
        // onNegativeButtonClick is missing, the button still shows, and a click does nothing
        // because the adapter then returns Unit.
        if (negativeButtonText != null) {
            Spacer(
                modifier = Modifier.height(dimensions.grid1)
            )
            // remember keyed on the callback keeps one adapter across recompositions and builds a
            // new one only when the callback changes.
            AppButton(
                onClick = remember(onNegativeButtonClick) { StoreClosedClickAdapter(onNegativeButtonClick) },
                text = negativeButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag(stringResource(R.string.test_tag_see_opening_hours_button)),
                variant = ButtonVariant.SECONDARY
            )
        }

        Spacer(
            modifier = Modifier.height(dimensions.grid2)
        )
    }
}
