/*
 * Shows a titled product or bundle description that collapses to three lines with an inline "show
 * more" link and expands on tap with a "show less" link. DescriptionSection adds spacing and the
 * title, and renders nothing for a blank description. DescriptionText stores each layout result
 * from onTextLayout in state. That state restarts a LaunchedEffect, which rebuilds the shown text
 * for the current expanded state. Tapping flips the expanded flag, which changes maxLines and
 * triggers a new layout, so the effect then runs again.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun DescriptionSection(
    isBundle: Boolean,
    description: String?,
    modifier: Modifier = Modifier,
) {
    // A null or blank description skips the whole column, including the title and spacers.
    if (!description.isNullOrBlank()) {
        Column(modifier = modifier) {
            Spacer(modifier = Modifier.height(JungleDimensionsProvider.current.grid3))
            AboutTitle(isBundle = isBundle)
            Spacer(modifier = Modifier.height(JungleDimensionsProvider.current.grid0_5))
            DescriptionText(description = description)
        }
    }
}

@Composable
fun DescriptionText(description: String) {
    var isExpanded by remember { mutableStateOf(false) }
    var isTruncated by remember { mutableStateOf(false) }
    var descriptionText by remember { mutableStateOf(buildAnnotatedString { append(description) }) }
    // This holds the latest layout from onTextLayout. It stays null until the first layout, so the
    // effect below does nothing on its first run.
    var descriptionResult: TextLayoutResult? by remember { mutableStateOf(value = null) }

    val showMoreText = stringResource(id = R.string.common_show_more)
    val showLessText = stringResource(id = R.string.common_show_less)
    val linkTextColor = AppTheme.colors.secondary

    // This reruns on every new layout result, including the relayout caused by toggling maxLines,
    // so the shown text always follows the isExpanded state.
    LaunchedEffect(descriptionResult) {
        if (descriptionResult == null) return@LaunchedEffect
        if (isExpanded) {
            val expandedText = "$description $showLessText"
            descriptionText = buildAnnotatedString {
                append(expandedText)
                addSpanStyle(
                    text = expandedText,
                    linkText = showLessText,
                    linkTextColor = linkTextColor,
                )
            }
        } else if (descriptionResult?.didOverflowHeight == true) {
            // The offset ends the third visible line. Characters are then dropped to make room for
            // the ellipsis and link, and trailing spaces and dots are trimmed. For example, if the
            // line ends at offset 120 and the link text has 9 characters, substring keeps 120
            // characters and dropLast leaves 108.
            val visibleText = descriptionResult?.getLineEnd(lineIndex = 2, visibleEnd = true)
                ?.let { description.substring(0, it) }
                ?.dropLast(showMoreText.length + 3) // Dropping characters of show more text.
                ?.dropLastWhile { it == ' ' || it == '.' }

            val truncatedText = "$visibleText... $showMoreText"
            descriptionText = buildAnnotatedString {
                append(truncatedText)
                addSpanStyle(
                    text = truncatedText,
                    linkText = showMoreText,
                    linkTextColor = linkTextColor,
                )
            }
            // This enables the click handler. Nothing in this code sets it back to false.
            isTruncated = true
        }
    }
    // Overflow is Visible because the truncation is built by hand above. The three-line limit
    // applies only while collapsed.
    Text(
        modifier = Modifier
            .indication(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            )
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                enabled = isTruncated,
                onClick = { isExpanded = !isExpanded },
            )
            .animateContentSize()
            .testTag(stringResource(id = R.string.test_tag_product_description)),
        text = descriptionText,
        style = MaterialTheme.typography.body2,
        maxLines = if (isExpanded) Int.MAX_VALUE else 3,
        overflow = TextOverflow.Visible,
        onTextLayout = { descriptionResult = it },
    )
}

@Composable
fun AboutTitle(isBundle: Boolean) {
    val productTitle = stringResource(id = R.string.product_about_title)
    val bundleTitle = stringResource(id = R.string.bundle_about_title)
    Text(
        text = if (isBundle) bundleTitle else productTitle,
        style = MaterialTheme.typography.h2,
    )
}

/** Styles [linkText] as a link, from its position in [text] up to the end of [text]. */
fun AnnotatedString.Builder.addSpanStyle(
    text: String,
    linkText: String,
    linkTextColor: Color,
) {
    val spanStyle = SpanStyle(
        color = linkTextColor,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline,
    )
    // This is the first occurrence of linkText. If the same words appear earlier in text, styling
    // starts there and runs to the end.
    val start = text.indexOf(string = linkText, startIndex = 0)
    addStyle(
        style = spanStyle,
        start = start,
        end = text.length,
    )
}
