/*
 * Callback a category product tap invokes with that product's id.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

internal interface ProductClickListener {
    fun onProductClick(productId: String)
}
