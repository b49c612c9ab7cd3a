package io.renvanor.customer.common.address.presentation

/**
 * Ignores its argument and always returns null.
 */
object NullResultLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
