/*
 * Adapts the one-argument ProductClickListener to a two-argument callback, always passing
 * "collection" as the second value.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.feature.categorydetails.presentation.components.ProductClickListener

class CollectionProductClickAdapter(val onProductSelected: (String, String) -> Unit
) : ProductClickListener {
    override fun onProductClick(productId: String) {
        onProductSelected(productId, "collection")
    }
}
