/*
 * Switches the customer's selected address and asks for confirmation first when a non-empty cart
 * would be affected. invoke runs shouldConfirm, then looks up nearby stores, closed ones included,
 * at the address's coordinates. A successful lookup updates the customer location, sets the
 * current store and saves the address as selected along with that store. A NOT_IN_DELIVERY_AREA
 * HTTP failure clears the current store and saves the address as unselected. Any other error
 * returns Rejected.
 */
package io.renvanor.customer.feature.profile.address.list.domain

import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.profile.address.list.domain.model.ChangeAddressResult
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result

class ChangeSelectedAddressUseCase(
    private val addressRepository: AddressRepository,
    private val addressSaver: UpdateDefaultAddressUseCase,
    private val cartRepository: CartRepository,
    private val customerRepository: CustomerRepository,
    private val cartSynchronizer: ClearCartUseCase,
    private val storeRepository: StoreRepository
) {
    suspend operator fun invoke(
        address: CustomerAddress,
        forceChange: Boolean
    ): ChangeAddressResult {
        val requiresConfirmation = shouldConfirm(address)
        // Returning Failed lets the caller ask the user and call again with forceChange set to
        // true.
        if (requiresConfirmation && !forceChange) return ChangeAddressResult.Failed

        val newAddress = address.copy(
            isSelected = true
        )
        return when (val result = storeRepository.findNearbyStores(
            newAddress.coordinates.latitude,
            newAddress.coordinates.longitude,
            includeClosed = true
        )) {
            is Result.Error.UnknownError -> ChangeAddressResult.Rejected
            is Result.Error.HttpFail -> when (result.code) {
                "NOT_IN_DELIVERY_AREA" -> {
                    // The flag is true only when confirmation was required and forced, so the cart
                    // is cleared only then. For example, an empty cart with forceChange true
                    // passes false.
                    handleAddressNotInDeliveryArea(
                        newAddress,
                        requiresConfirmation && forceChange
                    )
                }

                else -> ChangeAddressResult.Rejected
            }

            is Result.Success -> handleAddressInDeliveryArea(
                newAddress,
                result.value,
                requiresConfirmation && forceChange
            )
        }
    }

    suspend fun shouldConfirm(address: CustomerAddress): Boolean {
        val cartIsEmpty = cartRepository.getItems().isEmpty()
        val currentAddress = customerRepository.getAddress()
        // Addresses are compared by id only, so two addresses without an id count as the same.
        val addressIsSame = currentAddress?.id == address.id
        // Returns true only for a non-empty cart combined with a different address id.
        return !cartIsEmpty && addressIsSame.not()
    }

    private suspend fun handleAddressInDeliveryArea(
        newAddress: CustomerAddress,
        store: Store,
        forceChange: Boolean
    ): ChangeAddressResult {
        // A failed location update returns Rejected before the cart, the store or the saved
        // address is touched.
        if (!addressRepository.updateCustomerLocation(newAddress.coordinates)) {
            return ChangeAddressResult.Rejected
        }

        if (forceChange) {
            // The cart is cleared before the store changes, so its items never end up attached to
            // the new store.
            cartSynchronizer()
        }
        storeRepository.setCurrentStore(store)

        addressRepository.update(newAddress)
        addressSaver.store(
            newAddress.copy(
                isSelected = true,
            ),
            store.id,
            store.name
        )
        return ChangeAddressResult.Changed
    }

    private suspend fun handleAddressNotInDeliveryArea(
        newAddress: CustomerAddress,
        forceChange: Boolean
    ): ChangeAddressResult {

        if (forceChange) {
            cartSynchronizer()
        }
        // Out of the delivery area there is no current store, and the address is stored with
        // isSelected false.
        storeRepository.clearCurrentStore()
        addressRepository.update(newAddress)
        addressSaver.store(
            newAddress.copy(
                isSelected = false,
            )
        )
        return ChangeAddressResult.Changed
    }
}
