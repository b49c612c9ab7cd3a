package com.braze

import app.core.DataFlushRequest

/**
 * Requests an immediate flush of the dispatched data.
 */
internal class RequestDataFlushAction(private val braze: Braze) : Function0<Unit> {
    override fun invoke() {
        // A default-built request is used, with no builder options set.
        braze.dependencies().eventManager().requestFlush(DataFlushRequest.Builder().build());
    }
}
