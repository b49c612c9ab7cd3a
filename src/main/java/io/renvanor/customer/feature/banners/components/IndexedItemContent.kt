package io.renvanor.customer.feature.banners.components

/** Applies [itemContent] to an index and the item at that index */
internal class IndexedItemContent(
    private val itemContent: (Int, Pair<*, *>) -> Int,
    private val items: List<Pair<*, *>>
) : Function1<Int, Int> {
    /**
     * get throws IndexOutOfBoundsException for an index outside the list bounds.
     */
    override fun invoke(index: Int): Int = itemContent.invoke(index, items.get(index))
}
