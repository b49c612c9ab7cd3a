package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.uicore.component.Action2

internal class ItemClickAction(
    val handler: CategoryTabListener,
    val index: Int,
) : Action2 {
    /**
     * Each run reports the index captured at construction to onTabSelected.
     */
    override fun run() {
        handler.onTabSelected(index = index)
    }
}
