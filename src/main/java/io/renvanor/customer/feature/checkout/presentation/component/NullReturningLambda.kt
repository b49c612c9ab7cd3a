/*
 * Function object that ignores its argument and always returns null.
 */
package io.renvanor.customer.feature.checkout.presentation.component

object NullReturningLambda : (Any?) -> Any? {

    override fun invoke(it: Any?) = null
}
