package io.renvanor.customer.feature.home.presentation.components

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Coroutine for auto-scrolling a pager.
 *
 * @property pagerState The [PagerState] to control.
 * @property sliderJob The job of the slider that runs this coroutine.
 */
@OptIn(ExperimentalPagerApi::class)
class AutoScrollCoroutine(
    private val pagerState: PagerState,
    private val sliderJob: Job,
) {
    suspend operator fun invoke() {
        // The first advance waits three seconds, so the opening banner stays up for a full
        // interval.
        delay(3000)
        while (true) {
            try {
                // Wraps to the first page after the last; with four pages, page 3 goes to 0. An
                // empty pager also yields 0.
                val nextPage =
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        pagerState.currentPage + 1
                    } else {
                        0
                    }
                // The scroll itself runs in the slider's job, so a restart does not cancel it
                // midway, and it ends when the slider leaves.
                withContext(sliderJob) {
                    ScrollToPageCoroutine(pagerState, nextPage)()
                }
            } catch (e: CancellationException) {
                Timber.d(e, "Error during auto-scrolling in BannerSlider")
            }
            // This wait sits outside the try, so cancelling the loop during it ends the loop.
            delay(3000)
        }
    }

    /**
     * Coroutine for scrolling to a specific page.
     *
     * @property pagerState The [PagerState] to control.
     * @property page The target page index.
     */
    @OptIn(ExperimentalPagerApi::class)
    class ScrollToPageCoroutine(
        private val pagerState: PagerState,
        private val page: Int,
    ) {
        suspend operator fun invoke() {
            pagerState.animateScrollToPage(page, 0f)
        }
    }
}
