/*
 * Chooses the enter and exit animation for tab content keyed by an Int index. Moving to a higher
 * index slides the new content in from the right while the old slides out to the left, and moving
 * lower does the reverse, with fades on both sides.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

val AnimatedTabTransform: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    (if (targetState > initialState) {
        slideInHorizontally(initialOffsetX = { it }) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()
    } else {
        // Equal indices also land here, so re-targeting the same tab slides in from the left.
        slideInHorizontally(initialOffsetX = { -it }) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = { it }) + fadeOut()
    }).using(SizeTransform(clip = false))
}
