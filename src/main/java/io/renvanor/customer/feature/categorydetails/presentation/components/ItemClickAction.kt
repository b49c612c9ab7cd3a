/*
 * Holds a tab index so that running it reports that index to the listener's onTabSelected.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

internal class ItemClickAction(
    val handler: CategoryTabListener,
    val index: Int,
) : Runnable {
    override fun run() {
        handler.onTabSelected(index = index)
    }
}
