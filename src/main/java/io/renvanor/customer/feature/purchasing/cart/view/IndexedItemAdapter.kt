/*
 * Fetches items[index] and returns itemContent applied to the index and that item. A bad index
 * throws.
 */
package io.renvanor.customer.feature.purchasing.cart.view

class IndexedItemAdapter(private val itemContent: (Int, Any?) -> Any?, private val items: List<*>): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return items[index].let { item ->
            itemContent(index, item)
        }
    }
}
