/*
 * Runs as a suspending continuation: it asks the view model's charter feature use case for the
 * current state and, for the two enabled states, turns that state into a navigation event for the
 * charter feature sheet. The title and description come from string resources, and the offer
 * titles and costs come from the state. Any other state sends no event.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.charterfeature.domain.CharterFeatureState
import io.renvanor.customer.feature.home.presentation.homescreen.NavigationEvent as HomeEvent
import kotlinx.coroutines.CoroutineScope

internal class DisplayCharterBottomSheetContinuation(
    private val viewModel: HomeScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The use case is invoked once per call, and the smart-cast result gives each branch its
        // express and charter delivery offers.
        when (val screenState = viewModel.charterNewFeatureUseCase()) {
            is CharterFeatureState.AllDeliveryOffersEnabled -> {
                val title = viewModel.dependencies.resourceProvider.resources
                    .getString(R.string.home_new_feature_charter_express_title)
                val description = viewModel.dependencies.resourceProvider.resources
                    .getString(R.string.home_new_feature_charter_express_description)
                // A missing express cost is sent as an empty string, so the event always gets a
                // non-null value; the charter cost is passed through unchanged.
                viewModel.eventChannel.send(
                    HomeEvent.NavigateToCharterNewFeature(
                        title,
                        description,
                        expressTitle = screenState.expressDeliveryOffer.title,
                        expressCost = screenState.expressDeliveryOffer.cost ?: "",
                        charterTitle = screenState.charterDeliveryOffer.title,
                        charterCost = screenState.charterDeliveryOffer.cost
                    )
                )
            }

            is CharterFeatureState.CharterEnabledOnly -> {
                // Builds the same event as the express branch but uses the charter-only title and
                // description strings.
                val title = viewModel.dependencies.resourceProvider.resources.getString(R.string.home_new_feature_charter_only_title)
                val description = viewModel.dependencies.resourceProvider.resources.getString(R.string.home_new_feature_charter_only_description)
                viewModel.eventChannel.send(
                    HomeEvent.NavigateToCharterNewFeature(
                        title,
                        description,
                        expressTitle = screenState.expressDeliveryOffer.title,
                        expressCost = screenState.expressDeliveryOffer.cost ?: "",
                        charterTitle = screenState.charterDeliveryOffer.title,
                        charterCost = screenState.charterDeliveryOffer.cost
                    )
                )
            }

            else -> Unit
        }
    }
}
