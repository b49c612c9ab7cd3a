/*
 * Drives the address list screen. UI actions enter through processAction, which updates one
 * AddressListViewState flow, sends one-off snackbar events and navigation effects over buffered
 * channels, and runs repository and use case calls on the io dispatcher. Loading fills
 * customerAddressList, which later clicks use to map UI addresses back to domain addresses by id.
 * Changing the default address can take two passes: an unconfirmed attempt that returns Failed
 * opens a confirmation dialog, and confirming it retries with confirmed set to true.
 */
package io.renvanor.customer.feature.profile.address.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.DeleteAddressUseCase
import io.renvanor.customer.common.address.presentation.AddressListEvent
import io.renvanor.customer.common.address.presentation.AddressListViewState
import io.renvanor.customer.common.address.presentation.model.SelectedAddressState
import io.renvanor.customer.common.address.presentation.model.Address as AddressUiModel
import io.renvanor.customer.common.address.tracking.AddressChangedEvent
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.common.address.tracking.AddressTracker2
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Address
import io.renvanor.customer.feature.profile.address.list.domain.AddressListUseCase
import io.renvanor.customer.feature.profile.address.list.domain.model.ChangeAddressResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.a.a_7 as Timber

/**
 * Most handlers cast the state to Content, so they expect loading to have produced content first.
 */
internal class AddressListViewModel(
    private val dispatchers: CoroutineDispatchers,
    internal val addressRepository: AddressRepository,
    internal val customerRepository: CustomerRepository,
    private val appCache: AppCache,
    private val addressListUseCase: AddressListUseCase,
    private val addressUseCase: DeleteAddressUseCase,
    private val mainSnackbarChannel: SnackbarChannel,
    private val addressTracker: AddressTracker,
    internal val addressLocalSource: AddressDataSource
) : ViewModel() {

    val eventChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    internal val mutableState: MutableStateFlow<AddressListViewState> =
        MutableStateFlow(AddressListViewState.Loading)
    val state: StateFlow<AddressListViewState> = mutableState

    internal val effectChannel = Channel<AddressListEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector. The send calls suspend when the buffer
     * is full, while the trySend calls return a failure instead.
     */
    val events: Flow<SnackbarEvent> = eventChannel.receiveAsFlow()

    val effects = effectChannel.receiveAsFlow()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * affects changeAddress and OnUpdateAddressClicked.
     */
    lateinit var customerAddressList: List<Address>

    /**
     * Sent as the last AddressChangedEvent argument, and stays empty until Initialize sets it.
     */
    var sourceScreen: String = ""

    private fun loadAddresses() {
        // Callers do not wait for loadCustomerAddresses, because it runs in its own coroutine.
        viewModelScope.launch(dispatchers.io) {
            loadCustomerAddresses()
        }
    }

    private fun changeAddress(address: AddressUiModel, confirmed: Boolean) {
        val state = mutableState.value as AddressListViewState.Content
        // A click on the current default does nothing. For example, with default id 7 and clicked
        // id 7, the function returns before any use case call.
        if (state.defaultAddressId == address.id) return

        // This lookup runs before the launch, and first throws NoSuchElementException if the id is
        // not in the loaded list.
        val addressModel = customerAddressList.first { it.id == address.id }
        viewModelScope.launch(dispatchers.io) {
            // Rejected shows an error snackbar. Changed reports the change, updates the default
            // and navigates back. Failed opens a confirmation dialog. Any other result changes
            // nothing.
            val result = addressListUseCase(addressModel, confirmed)
            if (result == ChangeAddressResult.Rejected) {
                eventChannel.send(SnackbarEvent.Error)
            } else if (result == ChangeAddressResult.Changed) {
                // Reports the address change to analytics
                (addressTracker as AddressTracker2).pookie.dispatch(
                    AddressChangedEvent(
                        addressModel.city,
                        addressModel.country.iso,
                        sourceScreen
                    )
                )
                // Marks the new default locally, so the list reflects it without a reload.
                // Non-Content states are left unchanged.
                mutableState.update {
                    (it as? AddressListViewState.Content)?.copy(defaultAddressId = address.id) ?: it
                }
                effectChannel.trySend(AddressListEffect.NavigationEffect.NavigateBack)
            } else if (result == ChangeAddressResult.Failed) {
                // Keeps the address in the dialog, so ConfirmAddressAction.Confirm can call
                // changeAddress again with confirmed set to true.
                mutableState.update {
                    (it as? AddressListViewState.Content)?.copy(
                        dialogState = AddressListEvent.ConfirmAddressChange(address)
                    ) ?: it
                }
            }
        }
    }

    fun processAction(action: AddressListAction) {
        when (action) {
            is AddressListAction.Initialize -> {
                viewModelScope.launch(dispatchers.io) {
                    // Set before loading, so a later address change reports the screen it came
                    // from.
                    sourceScreen = action.sourceScreen
                    loadAddresses()
                    // Only a stored true shows the snackbar, and removing the key keeps it from
                    // showing on the next Initialize. This check runs alongside loading, not after
                    // it.
                    if (appCache.get<Boolean>("wasAddressDeleted") == true) {
                        eventChannel.send(SnackbarEvent.Success)
                        appCache.remove("wasAddressDeleted")
                    }
                }
            }

            is AddressListAction.BackClicked -> effectChannel.trySend(AddressListEffect.NavigationEffect.NavigateBack)

            is AddressListAction.OnAddressClicked -> changeAddress(action.address, false)

            is AddressListAction.AddAddressClicked ->
                effectChannel.trySend(AddressListEffect.NavigationEffect.NavigateToAddAddress)

            is AddressListAction.OnEditAddressClicked -> mutableState.update {
                (it as AddressListViewState.Content).copy(quickEditViewState = SelectedAddressState.Content(action.address))
            }

            is AddressListAction.OnDeleteAddressClicked ->
                viewModelScope.launch(dispatchers.io) {
                    val mainAddress = customerRepository.getAddress()
                    // The address returned by getAddress is protected: deleting it shows a warning
                    // instead of the delete dialog.
                    if (mainAddress?.id == action.address.id) {
                        eventChannel.send(SnackbarEvent.Warning)
                    } else {
                        mutableState.update {
                            (it as AddressListViewState.Content).copy(
                                dialogState = AddressListEvent.Delete(
                                    action.address.id,
                                    action.address.name
                                )
                            )
                        }
                    }
                }

            is AddressListAction.Confirmable -> {
                // Each confirmable action first closes the dialog and clears quick edit, and the
                // branches below then decide what follows.
                mutableState.update {
                    (it as AddressListViewState.Content).copy(
                        quickEditViewState = SelectedAddressState.Empty,
                        dialogState = AddressListEvent.DismissEvent
                    )
                }
                if (action is AddressListAction.ConfirmAddressIdAction.Confirm) {
                    viewModelScope.launch(dispatchers.io) {
                        // The list reloads only when deleteAddress returns true. On false, the
                        // dialog is already closed and the old list stays.
                        if (addressUseCase.deleteAddress(action.addressId)) loadCustomerAddresses()
                    }
                } else if (action !is AddressListAction.ConfirmAddressIdAction.DismissAddressId) {
                    // DismissAddressId needs nothing beyond the update above, so only
                    // address-change confirmations reach here.
                    if (action is AddressListAction.ConfirmAddressAction.Confirm) {
                        mutableState.update {
                            if (it is AddressListViewState.Content) {
                                it.copy(dialogState = AddressListEvent.DismissEvent)
                            } else {
                                it
                            }
                        }
                        // Second pass of the change flow, now confirmed.
                        changeAddress(action.address, true)
                    } else if (action is AddressListAction.ConfirmAddressAction.DismissAddress) {
                        mutableState.update {
                            if (it is AddressListViewState.Content) {
                                it.copy(dialogState = AddressListEvent.DismissEvent)
                            } else {
                                it
                            }
                        }
                    }
                }
            }

            is AddressListAction.OnUpdateAddressClicked -> {
                // An address without a location is ignored: it is neither cached nor navigated to.
                if (action.address.location != null) {
                    val address = customerAddressList.firstOrNull { it.id == action.address.id }
                    if (address != null) {
                        // Caches the domain address under the key "address". Navigation follows
                        // whether or not the id was found.
                        appCache.put(address, "address")
                    } else {
                        Timber.h("Cache address failed for id = [${action.address.id}]")
                    }
                    effectChannel.trySend(AddressListEffect.NavigationEffect.NavigateToUpdateAddress)
                }
            }
        }
    }
}
