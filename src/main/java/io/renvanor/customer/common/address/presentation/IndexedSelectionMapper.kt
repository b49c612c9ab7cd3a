/*
 * Behaves like IndexedItemMapper: returns transform of items[index] and throws when index is
 * outside the list.
 */
package io.renvanor.customer.common.address.presentation

class IndexedSelectionMapper(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
