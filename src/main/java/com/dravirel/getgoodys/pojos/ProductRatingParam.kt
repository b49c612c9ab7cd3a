/*
 * Pairs a fixed product id with an editable label and optional comments.
 */
package com.dravirel.getgoodys.pojos

data class ProductRatingParam(
    val productId: String,
    var label: String,
    var comments: String?
)
