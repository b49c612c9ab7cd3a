/*
 * Lays out bottom-sheet bodies: a full-width padded column with the drag handle centred at the
 * top, an optional title, then the caller's content. SheetContent is the same layout with no
 * title.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * A bottom sheet's body: the drag handle, then [title] when given, then [content] in a column.
 */
@Composable
fun LegacySheetContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val dimensions = LocalJungleDimensions.current
    // fillMaxWidth and the padding follow the caller's modifier, so whatever the caller passes
    // wraps the padded column.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = dimensions.grid3, vertical = dimensions.grid1)) {
        // align works here because the handle is placed in ColumnScope; it centres only the
        // handle, while the title and content stay start-aligned.
        SheetHandle(Modifier.align(Alignment.CenterHorizontally))
        // A null title draws nothing and leaves no gap above the content.
        if (title != null) Text(text = title, style = MaterialTheme.typography.h3)
        content()
    }
}

/**
 * A bottom sheet's body without a title.
 */
@Composable
fun SheetContent(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    LegacySheetContent(modifier = modifier, content = content)
