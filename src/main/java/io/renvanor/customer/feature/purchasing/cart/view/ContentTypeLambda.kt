/*
 * Looks up items[index], throwing on a bad index, and always returns null.
 */
package io.renvanor.customer.feature.purchasing.cart.view

class ContentTypeLambda(private val items: List<*>): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
