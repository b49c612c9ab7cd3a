package io.renvanor.customer.customerrepository.domain.model

/**
 * The view models name the customer's address Address.
 */
typealias Address = CustomerAddress
