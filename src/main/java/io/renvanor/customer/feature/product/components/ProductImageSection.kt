/*
 * Shows a product's images as a swipeable pager with a page indicator and a tap-to-open
 * full-screen viewer, plus optional badges overlaid on top. One remembered pager state is shared:
 * its current page sets the viewer's starting page and drives the indicator. A remembered boolean
 * controls the viewer. Tapping any pager image sets it, and the viewer's onDismiss clears it. When
 * there are no URLs, a static placeholder replaces the pager. The badge column is the last child
 * of the outer Box, so it is drawn over the image column.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dravirel.getgoodys.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import io.renvanor.common.extensions.indexedTestTag
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductBadge
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.common.extensions.testTag

/**
 * Height of the gradient strip under the images that holds the page indicator.
 */
private val imageSpacing = 32.dp
/**
 * The same side inset is used for pager images and the placeholder, so both take the same square
 * size after aspectRatio(1f).
 */
private val horizontalPadding = 62.dp
/**
 * The badge column starts this far down plus one grid1 step from the theme dimensions.
 */
private val badgesTopPadding = 56.dp

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProductImageGallery(
    imageUrls: List<String>,
    modifier: Modifier = Modifier,
    badges: List<ComponentInfo> = emptyList(),
) {
    // Created above both the viewer and the pager so the viewer opens on the page currently shown,
    // and the indicator follows swipes.
    val pagerState = rememberPagerState()
    // Starts false, so the gallery first appears without the full-screen viewer.
    val isFullScreenVisible = remember { mutableStateOf(false) }

    Box {
        Column {
            // Fills a band of height ButtonSize with the surface colour above the images.
            Spacer(
                modifier = Modifier
                    .height(ButtonSize)
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
            )
            // The caller's modifier is chained here, on the indicator strip and on the badge
            // column, so it applies to all three.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .then(modifier)
            ) {
                // Reading the flag here recomposes this box when it flips. The viewer receives the
                // pager's page at that moment.
                if (isFullScreenVisible.value) {
                    ImageViewer(
                        imageUrls = imageUrls,
                        initialPage = pagerState.currentPage,
                        onDismiss = {
                            isFullScreenVisible.value = false
                        },
                    )
                }
                // An empty list would give the pager no pages, so the placeholder is shown
                // instead. A URL that fails to load also shows the placeholder, through the error
                // painter.
                if (imageUrls.isNotEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // count equals imageUrls.size, so every page index passed to the content
                        // lambda is a valid index into imageUrls.
                        HorizontalPager(
                            count = imageUrls.size,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            state = pagerState,
                        ) { page ->
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = imageUrls[page],
                                    placeholder = painterResource(R.drawable.img_product_placeholder),
                                    error = painterResource(R.drawable.img_product_placeholder),
                                ),
                                contentDescription = stringResource(R.string.product_image_description),
                                modifier = Modifier
                                        .fillMaxSize()
                                        .padding(vertical = 0.dp, horizontal = horizontalPadding)
                                        .aspectRatio(1f)
                                        .align(Alignment.Center)
                                        .clickable(
                                            onClickLabel = stringResource(
                                                id = R.string.product_open_full_screen_image_click_description
                                            )
                                        ) {
                                            // Only opens the viewer. Closing it relies on the
                                            // viewer calling onDismiss.
                                            isFullScreenVisible.value = true
                                        }
                                        .indexedTestTag(page, stringResource(R.string.test_tag_product_images)),
                            )
                        }
                    }
                } else {
                    // The placeholder has no click handler, so the viewer cannot be opened when
                    // there are no images.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 0.dp, horizontal = horizontalPadding),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.img_product_placeholder),
                            contentDescription = stringResource(id = R.string.product_image_description),
                            modifier = Modifier
                                .aspectRatio(1f)
                                .align(Alignment.Center)
                                .withTestTag(stringResource(id = R.string.test_tag_image_placeholder)),
                        )
                    }
                }
            }
            // The vertical gradient runs from the background colour at the top to transparent at
            // the bottom of the 32 dp strip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageSpacing)
                    .background(
                        Brush
                            .verticalGradient(
                                listOf(
                                    MaterialTheme.colors.background,
                                    Color.Transparent,
                                ),
                            ),
                    )
                    .then(modifier)
            ) {
                // The indicator appears only with two or more images. With zero or one image the
                // strip stays empty but still takes its height.
                if (imageUrls.size > 1) {
                    val indicatorModifier = Modifier
                        .align(Alignment.BottomCenter)
                    CustomHorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = indicatorModifier,
                    )
                }
            }
        }
        // With an empty list, nothing is added over the gallery.
        if (badges.isNotEmpty()) {
            // The column starts 56 dp plus one grid1 step below the top of the outer Box, and the
            // same grid1 step separates the badges.
            Column(
                modifier = Modifier
                    .offset(y = badgesTopPadding + LocalJungleDimensions.current.grid1)
                    .then(modifier),
                verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid1),
            ) {
                // Each badge gets a test tag indexed by its position, so the first badge uses
                // index 0.
                badges.forEachIndexed { index, badge ->
                    ProductBadge(
                        badge = badge,
                        modifier = Modifier.indexedTestTag(index, stringResource(R.string.test_tag_product_badges)),
                    )
                }
            }
        }
    }
}
