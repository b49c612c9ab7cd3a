/*
 * Marker type with no members; SeeAllDataProvider casts it to SeeAllDataSource.
 */
package io.renvanor.customer.feature.seeall.domain

interface SeeAllProductSource
