package io.renvanor.customer.common.address.presentation

/**
 * Reads the item at the given position and always yields no value.
 */
internal class IndexedListGetter<T>(private val items: List<T>) : (Int) -> T? {
    /**
     * The read still throws for a position outside 0 until items.size, even though the item is
     * discarded.
     */
    override fun invoke(position: Int): T? {
        items[position]
        return null
    }
}
