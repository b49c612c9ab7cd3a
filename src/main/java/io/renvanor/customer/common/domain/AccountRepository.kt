package io.renvanor.customer.common.domain

/**
 * SearchViewModel names the product-action processor AccountRepository.
 */
typealias AccountRepository = ProductActionProcessor
