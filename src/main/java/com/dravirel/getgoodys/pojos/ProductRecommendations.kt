/*
 * Wraps a list of recommendation strings in one immutable, content-compared value.
 */
package com.dravirel.getgoodys.pojos

data class ProductRecommendations(
    val recommendations: List<String>
)
