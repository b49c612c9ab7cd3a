/*
 * Builds an r0 for the given content scope by passing the results of s.h and s.i to e.d. It reads
 * the selected tab at each call to choose their argument.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.animation.e
import androidx.compose.animation.r0
import androidx.compose.animation.s
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.view.ProfileTab

class AnimatedContentTransitionLambda(val viewState: ProfileViewState) : (s<*>) -> r0 {

    // The slide direction depends on which tab is being shown.
    override fun invoke(animatedContent: s<*>): r0 =
        when (viewState.selectedTab) {
            // Primary passes 1 to both calls and Secondary passes 0. The when has no else branch,
            // so these two cases must cover every ProfileTab.
            ProfileTab.Primary -> e.d(s.h(animatedContent, 1), s.i(animatedContent, 1))
            ProfileTab.Secondary -> e.d(s.h(animatedContent, 0), s.i(animatedContent, 0))
        }
}
