/*
 * Holds one category with its sub-categories, kept in the order the response lists them.
 */
package io.renvanor.customer.feature.categorydetails.domain.model

data class CategoryDetails(
    val id: String,
    val name: String,
    val subCategories: List<SubCategory>
)
