package io.renvanor.customer.common.address.domain

/**
 * Declares no members, so DeleteAddressUseCase casts to AddressRepositoryImpl to delete.
 */
interface AddressRepository
