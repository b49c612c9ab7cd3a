package io.renvanor.customer.feature.profile.address.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.DeleteAddressUseCase
import io.renvanor.customer.common.address.presentation.AddressDialogState
import io.renvanor.customer.common.address.presentation.AddressListViewState
import io.renvanor.customer.common.address.presentation.model.AddressSheetState
import io.renvanor.customer.common.address.presentation.model.AddressUiModel
import io.renvanor.customer.common.address.tracking.AddressChangedEvent
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.common.address.tracking.AddressTracker2
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarHost
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Address
import io.renvanor.customer.feature.profile.address.list.domain.AddressListUseCase
import io.renvanor.customer.feature.profile.address.list.domain.model.AddressListUseCaseResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Drives the address list screen. State starts as Loading, and the actions that cast it to Content
 * expect the addresses to be loaded first.
 */
internal class AddressListViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val addressRepository: AddressRepository,
    private val customerRepository: CustomerRepository,
    private val appCache: AppCache,
    private val addressListUseCase: AddressListUseCase,
    private val addressUseCase: DeleteAddressUseCase,
    private val mainSnackbarChannel: SnackbarChannel,
    private val addressTracker: AddressTracker,
    private val addressLocalSource: AddressDataSource
) : ViewModel() {

    /**
     * Buffered, so trySend never suspends. With receiveAsFlow each event reaches only one
     * collector.
     */
    val eventChannel = Channel<AddressListEvent>(Channel.BUFFERED)
    private val mutableState: MutableStateFlow<AddressListViewState> =
        MutableStateFlow(AddressListViewState.Loading)
    val state: StateFlow<AddressListViewState> = mutableState

    private val effectChannel = Channel<AddressListEvent>(Channel.BUFFERED)
    val events: Flow<AddressListEvent> = eventChannel.receiveAsFlow()

    val effects = effectChannel.receiveAsFlow()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var customerAddressList: List<Address>

    /**
     * Empty until an Opened action sets it. It is reported as the source in AddressChangedEvent.
     */
    var sourceScreen: String = ""

    private fun loadAddresses() {
        viewModelScope.launch(dispatchers.io) {
            loadCustomerAddresses(this@AddressListViewModel)
        }
    }

    /**
     * The state must be Content, or the cast throws. Selecting the address that is already
     * selected does nothing. The id must be in customerAddressList, or first() throws.
     */
    private fun changeAddress(address: AddressUiModel, confirmed: Boolean) {
        val state = mutableState.value as AddressListViewState.Content
        if (state.selectedAddressId == address.id) return

        val addressModel = customerAddressList.first { it.id == address.id }
        viewModelScope.launch(dispatchers.io) {
            // The first attempt passes confirmed = false. A Cancelled result asks the user, and
            // Retry calls back with confirmed = true.
            val result = addressListUseCase.selectAddress(addressModel, confirmed)
            if (result == AddressListUseCaseResult.Failure) {
                mainSnackbarChannel.send(SnackbarHost.ErrorSnackbar)
            } else if (result == AddressListUseCaseResult.Success) {
                // Reports the address change to analytics
                (addressTracker as AddressTracker2).analytics.track(
                    AddressChangedEvent(
                        addressModel.city,
                        addressModel.country.code,
                        sourceScreen
                    )
                )
                // The selection is stored before navigating back, so the list shows the new
                // address if it is observed again.
                mutableState.value = state.copy(selectedAddressId = address.id)
                eventChannel.trySend(AddressListEvent.Navigation.Back)
            } else if (result == AddressListUseCaseResult.Cancelled) {
                // Shows the confirmation dialog. ChangeDialog.Retry repeats the change with
                // confirmed = true, and Dismiss clears the dialog.
                mutableState.update { state.copy(dialog = AddressDialogState.ChangeConfirmation(address)) }
            }
        }
    }

    fun processAction(action: AddressListAction) {
        when (action) {
            is AddressListAction.Opened -> {
                viewModelScope.launch(dispatchers.io) {
                    sourceScreen = action.sourceScreen
                    loadAddresses()
                    // This is a one-shot flag: removing it after the snackbar keeps later openings
                    // from showing it again.
                    if (appCache.get("wasAddressDeleted") == true) {
                        mainSnackbarChannel.send(SnackbarHost.DeletedSnackbar)
                        appCache.remove("wasAddressDeleted")
                    }
                }
            }

            is AddressListAction.BackClicked -> eventChannel.trySend(AddressListEvent.Navigation.Back)

            is AddressListAction.AddressSelected -> changeAddress(action.address, false)

            is AddressListAction.AddClicked ->
                eventChannel.trySend(AddressListEvent.Navigation.AddAddress)

            is AddressListAction.EditClicked -> mutableState.update {
                (it as AddressListViewState.Content).copy(sheet = AddressSheetState.Shown(action.address))
            }

            is AddressListAction.DeleteClicked ->
                viewModelScope.launch(dispatchers.io) {
                    // The currently selected address cannot be deleted, so the user gets a
                    // snackbar instead of the confirm dialog.
                    val mainAddress = customerRepository.getSelectedAddress()
                    if (mainAddress?.id == action.address.id) {
                        mainSnackbarChannel.send(SnackbarHost.SelectedAddressDeletionSnackbar)
                    } else {
                        mutableState.update {
                            (it as AddressListViewState.Content).copy(
                                dialog = AddressDialogState.Confirm(
                                    action.address.id,
                                    action.address.title
                                )
                            )
                        }
                    }
                }

            is AddressListAction.DialogDismissed -> {
                // Every dismissal closes both the sheet and the dialog before the subtype is
                // handled.
                mutableState.update {
                    (it as AddressListViewState.Content).copy(
                        sheet = AddressSheetState.Hidden,
                        dialog = AddressDialogState.None
                    )
                }
                // Only DeleteDialog.Confirmed deletes. DeleteDialog.Cancelled just closes the
                // dialog.
                if (action is AddressListAction.DeleteDialog.Confirmed) {
                    viewModelScope.launch(dispatchers.io) {
                        addressUseCase.delete(action.addressId)
                    }
                } else if (action !is AddressListAction.DeleteDialog.Cancelled) {
                    // The dialog is cleared first so that a new Cancelled result can show it
                    // again.
                    if (action is AddressListAction.ChangeDialog.Retry) {
                        mutableState.update {
                            if (it is AddressListViewState.Content) {
                                it.copy(dialog = AddressDialogState.None)
                            } else {
                                it
                            }
                        }
                        changeAddress(action.address, true)
                    } else if (action is AddressListAction.ChangeDialog.Dismiss) {
                        mutableState.update {
                            if (it is AddressListViewState.Content) {
                                it.copy(dialog = AddressDialogState.None)
                            } else {
                                it
                            }
                        }
                    }
                }
            }

            is AddressListAction.ItemSelected -> {
                // Items without a location are ignored and do not navigate.
                if (action.address.location != null) {
                    val address = customerAddressList.firstOrNull { it.id == action.address.id }
                    if (address != null) {
                        // Cached under "address" for the next screen. If the id is missing, the
                        // screen still navigates Done with nothing cached.
                        appCache.put(address, "address")
                    } else {
                        Timber.h("Cache address failed for id = [${action.address.id}]")
                    }
                    eventChannel.trySend(AddressListEvent.Navigation.Done)
                }
            }
        }
    }
}
