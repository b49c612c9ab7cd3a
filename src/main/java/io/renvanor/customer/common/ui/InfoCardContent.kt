/*
 * Draws one info card row: a stacked artwork box on the left, a text column filling the middle,
 * and an optional InfoBadge at the end. Calling an instance as a function emits the composable, so
 * all content comes from the constructor values. The image, label, subtitle and badge each appear
 * only when their value is present.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * An empty imageUrl, a null label, and a null or empty subtitle each leave that element out
 * instead of drawing a blank one.
 */
internal class InfoCardContent(
    private val imageUrl: String,
    private val label: String?,
    private val title: String,
    private val subtitle: String?,
    private val showFooter: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The end padding keeps the footer badge, or the text when there is no badge, away from
        // the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(end = LocalJungleDimensions.current.grid2_5),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Card artwork with the optional image and label centered on top of it
            Box(Modifier.align(Alignment.CenterVertically)) {
                // A Box draws its children in order, so this base artwork sits at the bottom and
                // the image and label are layered on top.
                Image(
                    painterResource(R.drawable.ic_add_card_base),
                    null,
                    modifier = Modifier.padding(LocalJungleDimensions.current.grid2),
                )
                // With an empty URL only the base artwork shows, and no image request is made.
                if (imageUrl.isNotEmpty()) {
                    // The image is always 52dp and centered, whatever size the source image has.
                    Image(
                        painter = rememberImagePainter(imageUrl),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(52.dp),
                        contentDescription = null,
                    )
                }
                // The label comes after the image, so it draws over the image when both are
                // present.
                label?.let {
                    Text(
                        text = it,
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.h1,
                    )
                }
            }
            // A weight of 1 with fill makes the column take all the width the box and badge leave.
            // Long titles wrap instead of pushing the badge out of the row.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    modifier = Modifier.testTag(stringResource(R.string.test_tag_title)),
                    text = title,
                    style = MaterialTheme.typography.h3,
                )
                // A null subtitle and an empty subtitle both drop the whole Text, including its
                // top padding, so no gap is left under the title.
                subtitle?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(top = LocalJungleDimensions.current.grid1)
                                .testTag(stringResource(R.string.test_tag_subtitle)),
                            text = it,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
            if (showFooter) {
                InfoBadge()
            }
        }
    }
}
