/*
 * Shows a one-line title, then a gap, then a button that opens a fixed external web page through
 * the platform URI handler. The title, gap and button all use the same grid2 horizontal padding so
 * they line up. They are emitted as siblings with no container of their own, so the caller's
 * layout decides how they stack.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.ButtonWithText
import io.renvanor.customer.uicore.theme.bodyLarge
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import com.dravirel.getgoodys.R

@Composable
fun SmileyReportSection() {
    // This is read during composition because a CompositionLocal can't be read inside the
    // non-composable click lambda.
    val uriHandler = LocalUriHandler.current
    Text(
        text = stringResource(id = R.string.home_title_smiley_report_dk),
        modifier = Modifier
            .padding(horizontal = JungleDimensionsProvider.LocalJungleDimensions.current.grid2)
            .testTag(stringResource(id = R.string.test_tag_smiley_report)),
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge
    )

    Spacer(modifier = Modifier.height(JungleDimensionsProvider.LocalJungleDimensions.current.grid2))

    ButtonWithText(
        modifier = Modifier
            .padding(horizontal = JungleDimensionsProvider.LocalJungleDimensions.current.grid2),
        textRes = R.string.home_button_smiley_report_dk,
        enabled = true,
        onClick = { uriHandler.openUri("https://www.findsmiley.dk/Sider/Search.aspx?k=42355925") }
    )
}
