/*
 * Applies transform to the element of items at the given index; an out-of-range index throws.
 */
package io.renvanor.customer.common.address.presentation

class IndexedItemMapper(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
