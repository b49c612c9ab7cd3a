/*
 * Shows a banner image cropped into a fixed-ratio box, with a full-size overlay drawn on top whose
 * opacity comes from a progress lambda.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

@Composable
internal fun LazyItemScope.BannerImageItem(imageUrl: String, progressFraction: () -> Float) {
    // The aspect ratio sets height to width / 1.875, so a 375dp wide item is 200dp tall.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1.875f)) {
        Image(
            painter = rememberBannerImagePainter(imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Drawn after the Image, so the rectangle covers it; progressFraction is read inside the
        // draw callback, so if it reads Compose state only a redraw follows.
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = ProgressArcDrawer(progressFraction))
    }
}
