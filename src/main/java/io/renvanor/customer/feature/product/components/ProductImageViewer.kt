package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

/**
 * Displays a horizontal pager containing a collection of image URLs.
 *
 * Users can swipe horizontally through the pages, each displaying an image from the provided [imageUrls] list.
 *
 * @param modifier Modifier for this composable.
 * @param imageUrls List of image URLs to display.
 * @param initialPage Initial page to display.
 * @param onDismiss Callback invoked when the viewer is dismissed.
 * @see ImagePagerPage
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageViewer(
    modifier: Modifier = Modifier,
    imageUrls: List<String>,
    initialPage: Int,
    onDismiss: () -> Unit,
) {
    // The state is saved and restored, so initialPage only applies the first time; later changes
    // to it do not move the pager.
    val pagerState = rememberPagerState(initialPage = initialPage)
    // Turning off the platform default width lets the box and modifier set the dialog's width.
    Dialog(
        onDismissRequest = onDismiss, properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
            )
    ) {
        Box(
            modifier = modifier.background(AppTheme.colors.surface),
        ) {
            // There is one page per URL, so an empty list gives a pager with no pages.
            HorizontalPager(
                modifier =
                    Modifier
                        .padding(top = LocalJungleDimensions.current.grid2)
                        .fillMaxSize(),
                count = imageUrls.size,
                state = pagerState,
            ) { page ->
                ImagePagerPage(imageUrls = imageUrls, pagerState = pagerState, page = page)
            }
            // The page indicator only shows when there is more than one image.
            if (imageUrls.size > 1) {
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                ) {
                    CustomHorizontalPagerIndicator(
                        modifier = Modifier.padding(LocalSpacing.current.small),
                        pagerState = pagerState,
                    )
                    // This spacer lifts the indicator by the xlarge spacing above the bottom edge.
                    Spacer(
                        modifier = Modifier.height(LocalJungleDimensions.current.grid4)
                    )
                }
            }
        }
    }
}
