package io.renvanor.customer.feature.product.tracking

/**
 * The view models name the per-source tracking extra-data store ProductDetailsTrackingMetaDataProvider.
 */
typealias ProductDetailsTrackingMetaDataProvider = ExtraDataStore
