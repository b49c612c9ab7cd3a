/*
 * Asks for up to maxSize (default 5) recommendations in a market store, based on some product ids
 * and excluding others.
 */
package com.dravirel.getgoodys.pojos

data class GetProductRecommendationsRequest(val marketStoreId: String,
                                            val productIds: List<String>,
                                            val excludedProductIds: List<String>,
                                            val maxSize: Int = 5)
