/*
 * Index-based callback that looks up items[index] and passes both to itemRenderer; an out-of-range
 * index throws.
 */
package io.renvanor.customer.common.address.presentation.components

class IndexedItemRenderer<T>(
    val itemRenderer: (Int, T) -> Any?,
    val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return itemRenderer(index, items[index])
    }
}
