/*
 * Lays out the label used by the Card form of ActionButton. It stacks a title strip of fixed
 * height on top of an image that Coil loads from the url. The image takes whatever height the
 * column has left after the title.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun ButtonLabelContent(
    title: String,
    url: String,
) {
    val modifier = Modifier.fillMaxWidth()

    // The title's padding is applied inside its 42dp height. The text therefore gets 42dp minus
    // the grid2 top padding and the grid1 bottom padding, so a large theme grid leaves less room
    // for the two lines.
    Column(
        modifier = modifier,
    ) {
        // Title is limited to two lines within a fixed-height area
        Text(
            text = title,
            style = MaterialTheme.typography.body2,
            color = AppTheme.colors.primary,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(buttonHeight)
                .padding(
                    start = LocalJungleDimensions.current.grid2,
                    top = LocalJungleDimensions.current.grid2,
                    bottom = LocalJungleDimensions.current.grid1,
                    end = LocalJungleDimensions.current.grid2,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // weight(1f) gives the image all the column height left after the title. Crop with Center
        // fills that area and trims the overflow evenly from both sides.
        Image(
            painter = rememberAsyncImagePainter(url),
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}
