/*
 * Layout helpers for sheet-like sections that take colors, shapes and spacing from the Jungle
 * theme locals. TitledSection stacks the small bar centered above an announced title and the
 * caller's content. CardContainer overlays the bar at the top of a full-width box that holds the
 * content column.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleShapes
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Small rounded bar of fixed size, filled with [color].
 */
@Composable
internal fun ThemedBackground(
    modifier: Modifier = Modifier,
    color: Color = LocalJungleColors.current.slot18
) {
    // The caller's modifier comes first, so any padding it carries, as in CardContainer, lies
    // outside the painted bar.
    Box(
        modifier = modifier
            .background(color = color, shape = LocalJungleShapes.current.extraLarge)
            .size(
                width = LocalJungleDimensions.current.grid5,
                height = LocalJungleDimensions.current.grid0_5
            )
    )
}

@Composable
fun TitledSection(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    // The sides and bottom get grid3, but the top gets only grid1_5, which keeps the bar close to
    // the upper edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = LocalJungleDimensions.current.grid3,
                top = LocalJungleDimensions.current.grid1_5,
                end = LocalJungleDimensions.current.grid3,
                bottom = LocalJungleDimensions.current.grid3
            )
    ) {
        ThemedBackground(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
        Text(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // An assertive live region makes accessibility services announce the title
                    // when it changes, interrupting current speech. The test tag comes from a
                    // string resource.
                    liveRegion = LiveRegionMode.Assertive
                }
                .testTag(stringResource(id = R.string.test_tag_title)),
            text = title,
            style = MaterialTheme.typography.subtitle2
        )
        // Caller content follows the title directly, with no extra spacing.
        content()
    }
}

@Composable
fun CardContainer(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    color: Color = LocalJungleColors.current.slot19,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The outer box always paints slot25; the color parameter only tints the bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = LocalJungleColors.current.slot25)
    ) {
        // Drawn above the content, pinned to the top edge
        ThemedBackground(
            modifier = Modifier
                .zIndex(2f)
                .align(Alignment.TopCenter)
                .padding(top = LocalJungleDimensions.current.grid1_5),
            color = color
        )
        // contentModifier reaches only the column, so padding given for the content never moves
        // the bar.
        Column(
            modifier = contentModifier
        ) {
            content()
        }
    }
}

internal val EmptySemanticsLambda: SemanticsPropertyReceiver.() -> Unit = {}
