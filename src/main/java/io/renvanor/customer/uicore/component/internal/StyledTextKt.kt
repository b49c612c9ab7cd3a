/*
 * Renders a TextSource as a Compose Text and keeps basic inline styling. Plain strings are parsed
 * as HTML, and string resources are read with their styled spans. Both become a Spanned whose text
 * is copied into an AnnotatedString, and then its bold, italic, underline and strikethrough spans
 * are applied again as SpanStyles over the same ranges. Any other span type is dropped, and the
 * result goes to Text with the caller's layout options.
 */
package io.renvanor.customer.uicore.component.internal

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat
import io.renvanor.customer.uicore.theme.AppTheme

@Composable
internal fun StyledText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: TextSource,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = AppTheme.LocalColors.current.disabled,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Resource text is read with getText rather than getString, so markup tags in the resource
    // survive as spans. PlainString text goes through HTML parsing, so characters such as < and &
    // are read as markup or entities.
    val htmlAsString = when (text) {
        is TextSource.PlainString -> SpannedString(text.value.htmlAsString())
        is TextSource.StringResource -> SpannedString(LocalContext.current.resources.getText(text.id))
    }
    val annotatedText = buildAnnotatedString {
        // The text is appended at offset 0 of an empty builder, so each span's start and end from
        // the Spanned point at the same characters here.
        append(htmlAsString.toString())
        //bold/italic
        htmlAsString.getSpans(0, htmlAsString.length, StyleSpan::class.java).forEach {
            // Only these three StyleSpan styles are mapped, so a StyleSpan with any other style,
            // such as NORMAL, adds nothing.
            when (it.style) {
                Typeface.BOLD -> {
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = htmlAsString.getSpanStart(it),
                        end = htmlAsString.getSpanEnd(it)
                    )
                }
                Typeface.ITALIC -> {
                    addStyle(
                        style = SpanStyle(fontStyle = FontStyle.Italic),
                        start = htmlAsString.getSpanStart(it),
                        end = htmlAsString.getSpanEnd(it)
                    )
                }
                Typeface.BOLD_ITALIC -> {
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        start = htmlAsString.getSpanStart(it),
                        end = htmlAsString.getSpanEnd(it)
                    )
                }
            }
        }
        //underline
        htmlAsString.getSpans(0, htmlAsString.length, UnderlineSpan::class.java).forEach {
            addStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline),
                start = htmlAsString.getSpanStart(it),
                end = htmlAsString.getSpanEnd(it)
            )
        }
        //strikethrough
        htmlAsString.getSpans(0, htmlAsString.length, StrikethroughSpan::class.java).forEach {
            addStyle(
                style = SpanStyle(textDecoration = TextDecoration.LineThrough),
                start = htmlAsString.getSpanStart(it),
                end = htmlAsString.getSpanEnd(it)
            )
        }
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
        onTextLayout = onTextLayout
    )
}

private fun CharSequence.htmlAsString(): Spanned {
    // On API 24 and above, compact mode separates block-level elements with a single line break.
    // Older versions use the one-argument platform parser instead.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        HtmlCompat.fromHtml(toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(toString())
    }
}
