/*
 * Two-argument function that returns the index and ignores the item.
 */
package io.renvanor.customer.feature.banners.components

internal object ItemIndexSelector : Function2<Int, Pair<*, *>, Int> {
    override fun invoke(
        index: Int,
        item: Pair<*, *>
    ): Int = index
}
