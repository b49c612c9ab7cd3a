/*
 * Draws one tappable cell for a category grid: a remotely loaded image over the category name. The
 * click handler sits on the column that holds both, so the image and the text respond as a single
 * target.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter

/**
 * A category's square image with its name below; the whole tile is the click target.
 */
@Composable
fun CategoryTile(
    modifier: Modifier = Modifier,
    name: String,
    imageUrl: String,
    onClick: () -> Unit,
) {
    // clickable comes after the caller's modifier, so any padding the caller passes lies outside
    // the tap area.
    Column(modifier = modifier.clickable(onClick = onClick)) {
        // fillMaxWidth with aspectRatio(1f) makes the height equal the width, so a 100dp-wide tile
        // gets a 100dp image; Crop fills that square and cuts off the overflow.
        Image(
            painter = rememberAsyncImagePainter(model = imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        // Names longer than two lines end in an ellipsis, which keeps tiles with long names at a
        // bounded height.
        Text(text = name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.body2)
    }
}
