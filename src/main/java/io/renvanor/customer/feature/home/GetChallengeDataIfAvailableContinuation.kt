/*
 * Refetches challenge data with a forced refresh, but only when the repository reports a challenge
 * as available.
 */
package io.renvanor.customer.feature.home

internal suspend fun HomeScreenContainerViewModel.getChallengeDataIfAvailable() {
    val shouldUpdateUI = newChallengeRepository.isChallengeAvailable()
    if (shouldUpdateUI) {
        newChallengeUseCase.fetchChallengeData(forceRefresh = true)
    }
}
