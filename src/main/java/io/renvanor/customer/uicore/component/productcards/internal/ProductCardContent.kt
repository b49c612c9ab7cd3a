/*
 * Lays out a product's name and an optional caption, choosing the name's line limit from the
 * caption's state. ProductDetails picks one of three branches and composes ProductName and
 * ProductCaption, each tagged with a test-tag string resource. In the adaptive branch, the
 * caption's layout callback writes its line count into remembered state, and that state sets the
 * name's maxLines.
 */
package io.renvanor.customer.uicore.component.productcards.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

object ProductCardContent {

    /**
     * One shared EMPTY instance serves as the caption's default callback, so calls without a
     * callback all get the same object.
     */
    class EmptyIntLambda : (Int) -> Unit {
        override fun invoke(param: Int) = Unit

        companion object {
            val EMPTY = EmptyIntLambda()
        }
    }
}

/**
 * Long names are cut with an ellipsis at maxLines, in the large heading style.
 */
@Composable
fun ProductName(name: String, maxLines: Int, modifier: Modifier = Modifier) = Text(
    modifier = modifier.testTag(
        stringResource(id = R.string.test_tag_product_name)
    ),
    color = MaterialTheme.colors.onSurface,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    style = LocalJungleTypography.current
        .heading.large,
    text = name
)

/**
 * Every layout pass reports the caption's laid-out line count to onValueChange.
 */
@Composable
fun ProductCaption(
    caption: String,
    maxLines: Int = 2,
    modifier: Modifier = Modifier,
    onValueChange: (lines: Int) -> Unit = ProductCardContent.EmptyIntLambda.EMPTY
) = Text(
    modifier = modifier.testTag(
        stringResource(id = R.string.test_tag_product_caption)
    ),
    color = MaterialTheme.colors.onSurface,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    onTextLayout = { textLayoutResult ->
        onValueChange(textLayoutResult.lineCount)
    },
    style = MaterialTheme.typography.caption,
    text = caption
)

@Composable
fun ProductDetails(
    name: String,
    caption: String?,
    showCaption: Boolean = false,
    modifier: Modifier = Modifier
) = Column(modifier = modifier) {
    // A non-blank caption is shown whether or not showCaption is set; showCaption only turns on
    // the adaptive name limit.
    if (!caption.isNullOrBlank() && showCaption) {
        // The name may take a third line when the caption fits on a single line.
        val lines = remember { mutableStateOf(2) }
        // The first composition uses 2 lines. If the caption lays out on 1 line, the state becomes
        // 3 and the name recomposes with 3; a 2-line caption keeps it at 2.
        ProductName(name = name, maxLines = lines.value)
        Spacer(Modifier.height(JungleDimensionsProvider.LocalJungleDimensions.current.spacingSmall))
        // Writing the same value again does not change the state's value under its default
        // equality policy, so repeated layouts cause no further recomposition.
        ProductCaption(caption = caption, onValueChange = {
            lines.value = if (it < 2) 3 else 2
        })
    } else if (!caption.isNullOrBlank()) {
        ProductName(name = name, maxLines = 2)
        Spacer(Modifier.height(JungleDimensionsProvider.LocalJungleDimensions.current.spacingSmall))
        ProductCaption(caption = caption)
    } else {
        // With no caption, the name can use all three lines.
        ProductName(name = name, maxLines = 3)
    }
}
