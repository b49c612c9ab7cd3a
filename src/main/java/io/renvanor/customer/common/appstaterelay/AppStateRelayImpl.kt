/*
 * One shared flow serves both roles: emitState writes into it and collectors read stateFlow.
 */
package io.renvanor.customer.common.appstaterelay

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AppStateRelayImpl : AppStateSink, AppStateSource {
    /**
     * replay = 1 hands each new collector the latest state; DROP_OLDEST lets tryEmit always
     * succeed by replacing the older value.
     */
    override val stateFlow = MutableSharedFlow<AppState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override fun emitState(state: AppState) {
        stateFlow.tryEmit(state)
    }
}
