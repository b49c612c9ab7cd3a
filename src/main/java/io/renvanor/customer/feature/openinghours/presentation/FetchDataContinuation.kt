/*
 * Holds the suspended state of OpeningHoursViewModel.loadOpeningHours: each resume stores the
 * delivered result in slotId and calls that method again with itself as the argument.
 */
package io.renvanor.customer.feature.openinghours.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchDataContinuation(
    private val model: OpeningHoursViewModel,
    continuation: Continuation<*>?
) : ContinuationImpl(
    continuation as Continuation<Any?>?
) {
    var slotId: Any? = null
    var resultTable = 0

    override fun invokeSuspend(sdkid: Result<Any?>): Any? {
        this.slotId = sdkid
        // ORs in Integer.MIN_VALUE, so the top bit is set from the first resume on and the lower
        // bits are kept.
        this.resultTable = resultTable or Integer.MIN_VALUE
        return model.loadOpeningHours(this)
    }
}
