/*
 * Returns a RowScope composable lambda instead of drawing directly, so callers can pass it as
 * button content.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.theme.ThemeTypography

/**
 * The typography and the test tag string are read inside the lambda. They therefore resolve within
 * composition each time the content runs, not when TextButtonContent is called.
 */
internal fun TextButtonContent(
    label: String,
): @Composable RowScope.() -> Unit = {
    val headlineLarge = ThemeTypography.headlineLarge(MaterialTheme.typography)
    val modifier = testTag(
        modifier = Modifier,
        testTag = stringResource(R.string.test_tag_dialog_dismiss_button)
    )
    Text(
        text = label,
        modifier = modifier,
        style = headlineLarge,
    )
}
