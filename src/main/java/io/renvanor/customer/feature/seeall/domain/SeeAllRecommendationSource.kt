/*
 * Marker type with no members; SeeAllDataProvider casts it to SimilarItemsDataSource.
 */
package io.renvanor.customer.feature.seeall.domain

interface SeeAllRecommendationSource
