/*
 * Handles cancellation by discarding the throwable it receives and doing nothing else.
 */
package io.renvanor.customer.common.firebase

object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
