/*
 * Wraps a top bar's row content as a reusable function object. The seven captured values are
 * handed to TopBarContent, and its result runs under high content alpha.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle

internal class TopBarContent2(
    val onNavigationClick: () -> Unit,
    val titleResId: Int,
    val title: String?,
    val onExpandedChange: (Boolean) -> Unit,
    val onActionClick: () -> Unit,
    val titleStyle: TextStyle,
    val showNavigationIcon: Boolean
) : @Composable RowScope.() -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    // Providing ContentAlpha.high makes everything drawn inside the bar use full emphasis rather
    // than the inherited alpha. The RowScope receiver is not passed on.
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.high,
        content = TopBarContent(
            onNavigationClick,
            titleResId,
            title,
            onExpandedChange,
            onActionClick,
            titleStyle,
            showNavigationIcon
        )
    )
  }
}
