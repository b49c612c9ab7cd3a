/*
 * Runs the wrapped action only when the check returns false, and reads the check again on every
 * call.
 */
package io.renvanor.customer.feature.banners.components

class ConditionalInvokeBlock(private val alreadyInvoked: () -> Boolean,
                             private val lambdaOnEvaluate: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        if (!alreadyInvoked.invoke()) {
            lambdaOnEvaluate.invoke()
        }
    }
}
