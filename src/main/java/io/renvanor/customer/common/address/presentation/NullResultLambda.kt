/*
 * Single shared function object that returns null for any argument, including null.
 */
package io.renvanor.customer.common.address.presentation

object NullResultLambda : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
