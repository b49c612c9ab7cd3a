/*
 * Order rating payload where rating defaults to 1.0, predefined feedback to null, and product
 * ratings may be null.
 */
package com.dravirel.getgoodys.pojos

data class RateOrderParam(
    val orderUid: String,
    var rating: Double = 1.0,
    var comments: String?,
    val products: List<ProductRatingParam>?,
    val predefinedFeedback: List<PredefinedFeedback>? = null
)
