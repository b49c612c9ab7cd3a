package io.renvanor.customer.common.domain

/**
 * The home view model's cart: the product actions over the stored cart and the favourites, as the
 * factory hands it (createCartAddDomain).
 */
typealias CartRepository = ProductActionProcessor
