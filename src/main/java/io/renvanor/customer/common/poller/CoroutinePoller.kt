package io.renvanor.customer.common.poller

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.appstaterelay.AppStateSource

/** The post-order view model's name for the app-state-aware poller the factory hands it. */
typealias CoroutinePoller = AppStateAwarePoller

/** The factory's form: a poller that pauses while the app is in the background. */
fun Poller(dispatchers: CoroutineDispatchers, appStateSource: AppStateSource): CoroutinePoller =
    AppStateAwarePoller(dispatchers, appStateSource)
