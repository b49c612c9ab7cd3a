package io.renvanor.customer.feature.profile.address.editaddress.domain

/**
 * The address view models and the wiring name the save-address use case EditAddressUseCase; they
 * import its result EditAddressAction as EditAddressResult (Confirm: saved, Cancel: failed,
 * Default: the cart/store change needs the customer's confirmation).
 */
typealias EditAddressUseCase = SaveAddressUseCase
