/*
 * Text callback that ignores every string it receives, for callers that need a no-op.
 */
package io.renvanor.customer.common.address.presentation.components

object NoOpStringAction : Function1<String, Unit>  {
    override fun invoke(text: String) {
    }
}
