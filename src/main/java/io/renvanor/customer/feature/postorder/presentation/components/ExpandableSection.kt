/*
 * Renders a collapsible section: a clickable header row with a title and an icon, followed by
 * caller content that is shown only while expanded. The caller owns the open state; taps are
 * reported through onClicked, and the section redraws when the caller passes a new expanded value.
 * SectionHeaderRow builds the header and swaps its icon with a scale-and-fade animation, while the
 * surrounding column animates its size as content comes and goes.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.with
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
fun ExpandableSection(
    @StringRes titleRes: Int,
    expanded: Boolean,
    onClicked: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
    ) {
        // animateContentSize animates the column's height when content is added below the header
        // or removed, instead of jumping between the two sizes.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            SectionHeaderRow(
                titleRes = titleRes,
                expanded = expanded,
                onClicked = onClicked
            )
            // When collapsed, the content lambda is not called at all, so any state remembered
            // inside it is dropped and rebuilt on the next expand.
            if (expanded) {
                content()
            }
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun SectionHeaderRow(
    @StringRes titleRes: Int,
    expanded: Boolean,
    onClicked: () -> Unit,
) {
    // clickable comes before padding, so the whole padded header reacts to taps, not just the
    // text.
    Row(
        modifier = Modifier
            .clickable(onClick = onClicked)
            .padding(LocalJungleDimensions.current.grid2),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the title all the width the icon does not take, which keeps the icon at
        // the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = titleRes),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = LocalJungleTypography.current.heading.medium
        )
        // The target angle is 0f when expanded and 180f when collapsed. Each change swaps the old
        // icon for a newly rotated one with scale and fade, rather than turning it smoothly. The
        // icon has no content description, so the title alone labels the row.
        AnimatedContent(
            targetState = if (expanded) 0f else 180f,
            transitionSpec = {
                (scaleIn() + fadeIn()) with (scaleOut() + fadeOut())
            }
        ) { rVal ->
            Icon(
                painter = painterResource(id = R.drawable.ic_navigation_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(LocalJungleDimensions.current.grid1)
                    .rotate(rVal),
            )
        }
    }
}
