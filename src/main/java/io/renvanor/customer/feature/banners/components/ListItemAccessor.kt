package io.renvanor.customer.feature.banners.components

/** Reads the item at an index and returns null for it */
internal class ListItemAccessor(
    private val items: List<Pair<*, *>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The result is dropped, yet an out-of-range index still throws.
        items.get(index)
        return null
    }
}
