/*
 * Shows a remote image as a tappable banner. Coil's async painter loads the URL, and the image is
 * drawn cropped into a 2:1 frame with rounded corners.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import io.renvanor.customer.uicore.theme.AppShapes

/**
 * A banner image loaded from its URL; the whole image is the click target.
 */
@Composable
fun ClickableImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onClick: () -> Unit,
) {
    // Clip comes before clickable, so the press ripple stays inside the rounded shape.
    // aspectRatio(2f) makes the height half the width: a 360dp wide banner is 180dp tall.
    Image(
        painter = rememberAsyncImagePainter(model = imageUrl),
        contentDescription = null,
        modifier = modifier
            .aspectRatio(2f)
            .clip(AppShapes.largeShape)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}
