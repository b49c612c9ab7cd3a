/*
 * Supplies a cancellation token for the current-location request that never reports cancellation.
 */
package io.renvanor.customer.common.address.location.data

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

class NeverCancelledToken: CancellationToken() {
    /**
     * The listener is not stored or called, so cancelling the coroutine does not cancel the
     * request.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken = this
    override fun isCancellationRequested() = false
}
