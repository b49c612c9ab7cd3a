/*
 * Drives the edit-address screen: processAction drops user actions while the form is loading and
 * otherwise edits the form text, launches IO coroutines for reload, delete, confirm and save, or
 * puts the dialog state back to Idle. Results reach the screen by two routes: one-shot
 * EditAddressEvent values go through a buffered channel exposed as eventFlow, and dialog state is
 * held as AddressUiState in a StateFlow. updateAddress and deleteAddress call setLoading(true)
 * before their work and setLoading(false) after it, so the loading check drops actions that arrive
 * in between. A successful save or delete writes to the app cache before NavigateBack is sent.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.foundation.text.selection.g
import androidx.lifecycle.viewModelScope
import com.facebook.internal.security.b
import com.google.android.gms.common.wrappers.a
import io.renvanor.common.cache.AppCache
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.common.address.domain.DeleteAddressUseCase
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.common.address.presentation.AddressViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker2
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Address
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressAction as EditAddressResult
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The first five parameters go to AddressViewModel, and dispatcherProvider is also kept as a
 * property here.
 */
internal class EditAddressViewModel(
    appCache: AppCache,
    tokenStore: b,
    addressTracker: AddressTracker2,
    addressDataSource: AddressDataSource,
    private val editAddressUseCase: EditAddressUseCase,
    private val dispatcherProvider: g,
    private val customerRepository: CustomerRepository,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val snackbarChannel: SnackbarChannel,
) : AddressViewModel(
    dispatcherProvider,
    tokenStore,
    addressTracker,
    addressDataSource,
    appCache
) {

    /**
     * With a buffered channel, trySend from non-suspending code works without an active collector
     * until the buffer fills. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<EditAddressEvent>(Channel.BUFFERED)
    public val eventFlow: Flow<EditAddressEvent> = eventChannel.receiveAsFlow()

    /**
     * Dialogs close by writing Idle back here.
     */
    private val mutableState: MutableStateFlow<AddressUiState> =
        MutableStateFlow(AddressUiState.Idle)
    public val state: StateFlow<AddressUiState> = mutableState

    private suspend fun deleteAddress() {
        setLoading(true)
        // If the form yields no address or no id, the use case is not called and deleted is false,
        // so the form is not reset, nothing is cached and the screen stays open.
        val deleted = buildCustomerAddress()?.id?.let { deleteAddressUseCase.deleteAddress(it) } ?: false
        if (deleted) {
            resetForm()
            appCache.put(true, "wasAddressDeleted")
            eventChannel.trySend(EditAddressEvent.NavigateBack)
        }
        setLoading(false)
    }

    fun onSaveSuccess() {
        eventChannel.trySend(EditAddressEvent.SaveSucceeded)
    }

    fun onSaveFailure() {
        eventChannel.trySend(EditAddressEvent.SaveFailed)
    }

    override fun navigateBack() {
        eventChannel.trySend(EditAddressEvent.NavigateBack)
    }

    override fun onAddressNotCached() = navigateBack()

    // The form's address as the screen holds it, the form filled again from the cache, and the
    // saved address cached for the screens that read it.
    private fun currentAddress() = buildCustomerAddress()
    private fun refreshAddress() = processAction(AddressEvent.Back)
    private fun updateCachedAddress(address: Address) = appCache.put(address, "address")

    public fun processAction(action: EditAddressAction) {
        // Every action is dropped while loading, including dismiss and cancel.
        if (uiState.value.addressFormState.isLoading) {
            return
        }
        when (action) {
            is EditAddressAction.AddressChanged -> addressText = action.value
            is EditAddressAction.Submit -> {
                val address = currentAddress()
                // The branch depends only on a.U applied to the form address id. A null address
                // passes a null id.
                if (a.U(address?.id)) {
                    resetForm()
                    onSaveSuccess()
                } else {
                    onSaveFailure()
                }
            }

            is EditAddressAction.Reload -> viewModelScope.launch(Dispatchers.IO) { refreshAddress() }
            is EditAddressAction.Dismiss.Error -> mutableState.value = AddressUiState.Idle
            is EditAddressAction.Dismiss.Retry -> viewModelScope.launch(Dispatchers.IO) {
                mutableState.value = AddressUiState.Idle
                viewModelScope.launch(Dispatchers.IO) { refreshAddress() }
            }

            is EditAddressAction.ConfirmEdit -> viewModelScope.launch(Dispatchers.IO) {
                // If the form yields no address, the coroutine ends with the state unchanged.
                val address = currentAddress() ?: return@launch
                val currentAddress = customerRepository.getAddress()
                // A matching id shows a warning snackbar, and any other id opens the Error dialog
                // with the address name. send may suspend here, unlike the trySend calls.
                if (currentAddress?.id == address.id) {
                    snackbarChannel.send(SnackbarEvent.Warning)
                } else {
                    mutableState.value = AddressUiState.Error(address.name)
                }
            }

            is EditAddressAction.Delete.Confirm -> viewModelScope.launch(Dispatchers.IO) {
                deleteAddress()
                // The state is set to Idle whether or not the delete succeeded.
                mutableState.value = AddressUiState.Idle
            }

            is EditAddressAction.Save.Update ->
                viewModelScope.launch(Dispatchers.IO) { updateAddress(action.address, true) }

            is EditAddressAction.Save.Cancel,
            is EditAddressAction.Delete.Cancel -> mutableState.value = AddressUiState.Idle
        }
    }

    public suspend fun updateAddress(address: Address, force: Boolean) {
        setLoading(true)
        // For example, if the repository address has id 7 and this address has id 7, the use case
        // receives a copy with isSelected set to true.
        val isSaved: Boolean = address.id == customerRepository.getAddress()?.id
        when (editAddressUseCase.invoke(address.copy(isSelected = isSaved), force)) {
            EditAddressResult.Confirm -> {
                // The address passed in is cached, not the copy with isSelected set.
                updateCachedAddress(address)
                resetForm()
                eventChannel.trySend(EditAddressEvent.NavigateBack)
            }

            EditAddressResult.Cancel -> mutableState.value = AddressUiState.Failed
            // Conflict carries the address so that Save.Update can send it again with force true.
            EditAddressResult.Default -> mutableState.value = AddressUiState.Conflict(address)
        }
        setLoading(false)
    }
}
