/*
 * Renders the home screen's bottom navigation bar inside an animated vertical expand and shrink,
 * shown according to isBottomBarVisible over the loading state. The current HomeScreenState
 * chooses between two bars. The guest bar's sign-in and sign-up actions call back into the view
 * model. The regular bar is fed the cart count, the unread badge and the challenge flag.
 * Navigating through the regular bar writes into the view model's mutable state and sends a
 * tracking event, so this class works on view model state rather than keeping its own.
 */
package io.renvanor.customer.feature.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.guestmode.components.NakedGuestBottomNavigationBar
import io.renvanor.customer.feature.home.tracking.BottomNavigationClickedEvent
import io.renvanor.customer.feature.profile.customerservice.presentation.model.UnreadMessageBadgeItem
import io.renvanor.customer.navigation.Route
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

/**
 * It takes State holders rather than plain values, so reads of value inside invoke observe the
 * current state during composition.
 */
class HomeContentLambda(
    private val isLoadingState: State<Boolean>,
    private val screenState: State<HomeScreenState>,
    private val bottomPadding: Float,
    private val offsetState: MutableState<Float>,
    private val navController: NavHostController,
    private val viewModel: HomeScreenContainerViewModel,
) {
    @Composable
    operator fun invoke() {
        AnimatedVisibility(
            isBottomBarVisible(isLoadingState),
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            when {
                // Guest mode takes precedence, and every other case falls through to the regular
                // bar.
                screenState.value.isGuestModeEnabled -> NakedGuestBottomNavigationBar(
                    unreadMessageBadgeItem = screenState.value.unreadMessageBadgeItem,
                    openSignInBottomSheet = { viewModel.showSignInBottomSheet() },
                    openSignUpBottomSheet = { viewModel.showSignUpBottomSheet() },
                    modifier = Modifier
                        .padding(bottomPadding.dp)
                        .offset {
                            // The offset is negated and rounded to whole pixels, so an offsetState
                            // of 12.6 moves the bar up by 13 px.
                            IntOffset(0, -offsetState.value.roundToInt())
                        }
                )

                else -> bottomNavigationBar(
                    modifier = Modifier.rootNavigationBarPadding(),
                    navController = navController,
                    numItemsInCart = (screenState.value).numItemsInCart,
                    unreadMessageBadgeItem = (screenState.value).unreadMessageBadgeItem,
                    isNewChallengeNotViewed = (screenState.value).isNewChallengeNotViewed,
                    onNavigateAndTrack = remember {
                        { screen: Route ->
                            // Opening the profile tab clears the unread message badge.
                            if (screen == Route.MainRoute.ProfileTabRoute) {
                                // update applies the copy to the current state atomically, so
                                // other fields changed at the same time are kept.
                                viewModel.mutableState.update {
                                    it.copy(unreadMessageBadgeItem = UnreadMessageBadgeItem.None)
                                }
                            }
                            // Every bottom-bar navigation is tracked, including the profile tab,
                            // with the route's path as the event value.
                            viewModel.homeTracker.analytics.track(
                                BottomNavigationClickedEvent(screen.path)
                            )
                        }
                    },
                )
            }
        }
    }
}
