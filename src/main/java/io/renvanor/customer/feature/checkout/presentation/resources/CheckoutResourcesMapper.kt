package io.renvanor.customer.feature.checkout.presentation.resources

/** The checkout view model's name for its resources mapper. */
typealias CheckoutResourcesMapper = io.renvanor.customer.feature.checkout.domain.mapper.CheckoutResourcesMapper
