/*
 * Identifies a banner by its id, its name and its position index.
 */
package io.renvanor.customer.feature.home.presentation.components

data class BannerActionData(val id: String, val name: String, val index: Int)
