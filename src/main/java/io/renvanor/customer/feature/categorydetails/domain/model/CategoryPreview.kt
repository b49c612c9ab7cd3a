/*
 * Holds a category's id, name and image URL; the URL may be empty.
 */
package io.renvanor.customer.feature.categorydetails.domain.model

data class CategoryPreview(
    val id: String,
    val name: String,
    val imageUrl: String
)
