/*
 * Sets animateChallengeCard to true only when the new-challenge repository reports the challenge
 * as not yet viewed, and leaves the other state fields unchanged.
 */
package io.renvanor.customer.feature.profile.summary.presentation

internal class CheckNewChallengeAsViewedContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val snapshot = stateFlow.value
            val newChallengeAsViewed = !viewModel.newChallengeRepository.isNewChallengeViewed()
            // compareAndSet fails if another writer changed the state after value was read; the
            // loop then retries on the newer snapshot instead of overwriting it.
            if (stateFlow.compareAndSet(
                    snapshot,
                    snapshot.copy(
                        animateChallengeCard = newChallengeAsViewed
                    )
                )
            ) {
                return
            }
        }
    }
}
