/*
 * A shared do-nothing callback for places where a request must be ignored.
 */
package io.renvanor.customer.common.appupdate.presentation

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
