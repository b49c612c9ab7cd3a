/*
 * Serves as the cancellation handler on the failure path; it ignores the throwable.
 */
package io.renvanor.customer.common.firebase

object FcmTokenFailureHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
