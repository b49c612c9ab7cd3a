package io.renvanor.customer.common.address.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import io.renvanor.common.cache.Cache
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.common.address.data.AddressNameLocalizer
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Base of the save-address and edit-address view models: the address being edited lives in the
 * cache under "address" (where the map screens leave it), the form in uiState.
 */
internal abstract class AddressViewModel(
    protected val dispatchers: CoroutineContextHolder,
    private val tokenStore: com.facebook.internal.security.b,
    protected val addressTracker: AddressTracker,
    protected val addressDataSource: AddressNameLocalizer,
    protected val appCache: Cache,
) : ViewModel() {

    protected val mutableUiState = MutableStateFlow(AddressDetailsViewState())
    val uiState: StateFlow<AddressDetailsViewState> = mutableUiState

    /** The screen the flow was opened from, sent with the tracking events. */
    var origin: String = ""

    /** The address line of the form. */
    var addressText: String
        get() = uiState.value.addressFormState.addressForm.address?.text.orEmpty()
        set(value) = updateForm { it.copy(addressForm = it.addressForm.copy(address = TextFieldValue(value))) }

    open fun onSaveSuccess() = Unit

    open fun onSaveFailure() = Unit

    open fun onBackPressed() = Unit

    open fun onDismiss() = onBackPressed()

    fun currentAddress(): CustomerAddress? = appCache.get<CustomerAddress>("address")

    fun cacheAddress(address: CustomerAddress) = appCache.put(address, "address")

    fun updateCachedAddress(address: CustomerAddress) = cacheAddress(address)

    fun setLoading(isLoading: Boolean) = updateForm { it.copy(isLoading = isLoading) }

    /** Empties the form; the cached address stays. */
    fun resetForm() {
        mutableUiState.value = AddressDetailsViewState(isAddressLoading = false)
    }

    fun clearError() = updateForm {
        it.copy(addressForm = it.addressForm.copy(addressDetailsErrorMessage = null, addressCustomLabelErrorMessage = null))
    }

    /** Fills the form from the cached address; nothing cached leaves it empty. */
    fun refreshAddress() {
        val address = currentAddress()
        mutableUiState.update { state ->
            state.copy(
                addressFormState = state.addressFormState.copy(
                    addressForm = state.addressFormState.addressForm.copy(
                        address = address?.let { TextFieldValue("${it.street}, ${it.addressLine()}") },
                        addressDetails = address?.details?.let { TextFieldValue(it) },
                        addressCustomLabel = address?.name?.takeIf { it != address.street }
                            ?.let { TextFieldValue(addressDataSource.localizeAddressName(it)) },
                    ),
                ),
                canDelete = !address?.id.isNullOrEmpty(),
                isAddressLoading = false,
            )
        }
    }

    private fun updateForm(change: (AddressFormState) -> AddressFormState) =
        mutableUiState.update { it.copy(addressFormState = change(it.addressFormState)) }
}
