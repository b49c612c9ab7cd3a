package io.renvanor.customer.common.cart.domain

/**
 * The view models take the legal-age confirmation under this name; AgeVerification holds it.
 */
typealias LegalAgeConfirmationUseCase = AgeVerification
