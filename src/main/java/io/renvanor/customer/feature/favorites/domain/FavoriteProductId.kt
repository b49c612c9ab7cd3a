/*
 * Gives product id strings their own type, inlined to plain String.
 */
package io.renvanor.customer.feature.favorites.domain

@JvmInline
value class FavoriteProductId(val id: String)
