/*
 * Shows banners in a horizontal pager with a page indicator, and passes clicks and page changes to
 * callbacks as BannerActionData. A single LaunchedEffect keyed on Unit resets the pager to the
 * first page, runs AutoScrollCoroutine in a child job and watches the current page. On each page
 * change it restarts that job, so only one runs at a time, and then reports the newly selected
 * banner.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import io.renvanor.common.extensions.indexedTestTag
import io.renvanor.customer.feature.product.components.CustomHorizontalPagerIndicator
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

@Composable
fun BannerSlider(
    banners: List<BannerUiState>,
    onBannerClick: (BannerActionData) -> Unit,
    onBannerSelected: (BannerActionData) -> Unit,
) {
    val pagerState = rememberPagerState()
    val dimensions = LocalJungleDimensions.current

    val startPage = 0
    // Keyed on Unit, so this block starts once when the slider enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        if (pagerState.currentPage > 0) {
            pagerState.scrollToPage(startPage, 0f)
        }
        // snapshotFlow emits the current page at once, so this first job is replaced straight away
        // and onBannerSelected fires for the starting page.
        var autoScrollJob =
            launch {
                AutoScrollCoroutine(pagerState, this@LaunchedEffect.coroutineContext.job)()
            }

        snapshotFlow { pagerState.currentPage }.collect { page ->
            autoScrollJob.cancel()
            // Waiting for cancellation to finish keeps two AutoScrollCoroutine runs from
            // overlapping on the same pager state.
            autoScrollJob.join() // Ensure the previous coroutine has been cancelled
            autoScrollJob =
                launch {
                    AutoScrollCoroutine(pagerState, this@LaunchedEffect.coroutineContext.job)()
                }

            // Guards the index: if there are fewer banners than the page number needs, for example
            // page 3 with two banners, no selection is reported.
            if (banners.size > page) {
                onBannerSelected(banners[page].bannerActionData)
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalPager(
            count = banners.size,
            modifier = Modifier
                .align(Alignment.End)
                .padding(bottom = dimensions.grid1),
            state = pagerState,
            itemSpacing = dimensions.grid2,
            contentPadding = PaddingValues(horizontal = dimensions.grid2),
        ) { page ->


            val banner = banners[page]
            ClickableImage(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .indexedTestTag(page, stringResource(R.string.test_tag_banner)),
                imageUrl = banner.imageUrl,
                onClick = { onBannerClick(banners[page].bannerActionData) }
            )

        }

        val pageCount = remember { 2800 }

        // With one banner or none, the indicator is hidden because there is nothing to page
        // between.
        if (banners.size > 1) {
            CustomHorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .padding(start = dimensions.grid2)
                    .align(Alignment.Start),
            )
        }
    }
}
