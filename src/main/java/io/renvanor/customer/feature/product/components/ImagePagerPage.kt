/*
 * Loads the image at index page of imageUrls asynchronously and hands the painter, together with
 * the shared pager state, to ZoomableImage, which is centered in the enclosing Box as a full-width
 * square.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.dravirel.getgoodys.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Displays the image of the given [page] of [imageUrls] as a zoomable image.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun BoxScope.ImagePagerPage(
    imageUrls: List<String>,
    pagerState: PagerState,
    page: Int,
) {
    // page must be a valid index into imageUrls, or this lookup throws.
    val imageUrl = imageUrls[page]
    // Used as the error image when loading fails.
    val placeholder = painterResource(id = R.drawable.img_product_placeholder)
    // Draws the placeholder drawable until imageUrl has loaded, then the loaded image.
    val painter =
        rememberAsyncImagePainter(
            model = imageUrl,
            placeholder = painterResource(id = R.drawable.img_product_placeholder),
            error = placeholder,
        )
    // aspectRatio(1f) after fillMaxWidth makes the height equal the width, so a 360dp-wide Box
    // gives a 360dp square image.
    ZoomableImage(
        modifier =
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .align(Alignment.Center),
        painter = painter,
        pagerState = pagerState,
        contentDescription =
            stringResource(
                R.string.product_image_full_screen_description,
            ),
    )
}
