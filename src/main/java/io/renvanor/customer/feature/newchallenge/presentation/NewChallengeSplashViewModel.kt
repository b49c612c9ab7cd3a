/*
 * Holds the dispatchers and the challenge data source for the new-challenge splash screen. It
 * defines no state or actions of its own.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource

class NewChallengeSplashViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val challengeRepository: NewChallengeDataSource,
) : ViewModel() {
}
