package io.renvanor.customer.common.mappers

/**
 * The view models name the product presentation mapper ProductMapper.
 */
typealias ProductMapper = ProductPresentationMapper
