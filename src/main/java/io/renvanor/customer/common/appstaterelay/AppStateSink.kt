package io.renvanor.customer.common.appstaterelay

interface AppStateSink {
    /**
     * Not suspending, so it can be called from code outside coroutines.
     */
    fun emitState(state: AppState)
}

/** The customer view model's name for the sink. */
typealias AppStateRelayPublisher = AppStateSink
