package io.renvanor.customer.feature.profile.address.editaddress.domain

import androidx.compose.foundation.lazy.v0
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.AddressResult.AddressDetailResult
import io.renvanor.customer.common.address.domain.AddressResult.SingleAddressResult
import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result

class SaveAddressUseCase(
    private val addressRepository: AddressRepository,
    private val addressUpdater: UpdateDefaultAddressUseCase,
    private val cartRepository: CartRepository,
    private val customerRepository: CustomerRepository,
    private val cartUseCase: ClearCartUseCase,
    private val storeRepository: StoreRepository,
) {

    suspend fun invoke(address: CustomerAddress, confirmed: Boolean): EditAddressAction {
        return if (address.isSelected) {
            // if this is the default address it is possible we need to change the store and cart
            // so make this call regardless of confirmation.
            // If the user has already confirmed, call this method as well.
            fetchStoreAndSaveAddress(address, confirmed)
        } else {
            // A non-default address never touches the store or cart. The result depends only on
            // whether saving succeeded.
            if (saveAddress(address) != null) EditAddressAction.Confirm else EditAddressAction.Cancel
        }
    }

    internal suspend fun fetchStoreAndSaveAddress(address: CustomerAddress, confirmed: Boolean): EditAddressAction {
        val shouldConfirm = shouldConfirm(address)
        // Confirmation is needed but not given, so return before anything is saved, cleared or
        // switched.
        if (shouldConfirm && !confirmed) return EditAddressAction.Default
        // Only default addresses reach this lookup. Any error except NOT_IN_DELIVERY_AREA cancels
        // without saving.
        return when (val nearByStores = storeRepository.findNearbyStores(address.coordinates.latitude, address.coordinates.longitude, true)) {
            is Result.Success -> handleAddressInDeliveryArea(address, nearByStores.value, shouldConfirm && confirmed)
            is Result.Error.HttpFail ->
                if (nearByStores.code == "NOT_IN_DELIVERY_AREA") handleAddressNotInDeliveryArea(address, shouldConfirm && confirmed)
                else EditAddressAction.Cancel
            is Result.Error.UnknownError -> EditAddressAction.Cancel
        }
    }

    private suspend fun handleAddressInDeliveryArea(address: CustomerAddress, store: Store, clearCart: Boolean): EditAddressAction {
        // Save first. If saving fails, the cart, current store and stored default all stay
        // unchanged.
        val savedAddress = saveAddress(address) ?: return EditAddressAction.Cancel
        // clear the cart if necessary
        if (clearCart) cartUseCase()
        // update the current store
        storeRepository.setCurrentStore(store)
        addressUpdater.store(
            savedAddress.copy(isSelected = false, isDeliverable = true),
            store.id,
            store.name,
        )
        return EditAddressAction.Confirm
    }

    private suspend fun handleAddressNotInDeliveryArea(address: CustomerAddress, confirmed: Boolean): EditAddressAction {
        val savedAddress = saveAddress(address) ?: return EditAddressAction.Cancel
        // clear the cart if necessary
        if (confirmed) cartUseCase()
        // clear the current store
        storeRepository.clearCurrentStore()
        // Outside the delivery area no store id or name is stored.
        addressUpdater.store(savedAddress.copy(isSelected = false, isDeliverable = false))
        return EditAddressAction.Confirm
    }

    internal suspend fun saveAddress(address: CustomerAddress): CustomerAddress? {
        // A null id means the address is new, so it is created rather than updated.
        return if (address.id != null) {
            // update
            when (val result = addressRepository.update(address)) {
                is AddressDetailResult.Success -> v0.F(result.address)
                else -> null
            }
        } else {
            // create
            when (val result = addressRepository.save(address)) {
                is SingleAddressResult.Success -> v0.F(result.address)
                else -> null
            }
        }
    }

    private suspend fun shouldConfirm(address: CustomerAddress): Boolean {
        // we only need to confirm if the current cart isn't empty && label is different from the new label
        // if it the same thing, we do not need to change the cart or the store
        val items = cartRepository.getItems()
        val currentAddress = customerRepository.getAddress()
        val currentLabel = currentAddress?.name
        // Confirmation is needed only when the cart has items and the default label changes. With
        // no current address the label is null, so a non-null new label counts as a change.
        return !(items.isEmpty() || currentLabel == address.name)
    }
}
