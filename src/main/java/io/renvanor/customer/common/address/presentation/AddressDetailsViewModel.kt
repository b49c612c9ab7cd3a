/*
 * Keeps an address details form in one state flow and moves a cached CustomerAddress between the
 * cache and that form. processAction dispatches UI events. Back loads the cached address into the
 * text fields and label. Retry writes buildCustomerAddress's result back under the "address" key.
 * The details and custom label fields go through updateFirstLine and updateSecondLine, which
 * recompute one shared isValid flag from both texts. Every read of the cache goes through
 * getCachedAddress, so any path that needs the address can fire the onAddressNotCached hook.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.Cache
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.common.address.data.AddressNameLocalizer
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.common.address.presentation.model.Address.AddressLabelPreset
import io.renvanor.customer.common.address.presentation.model.AddressLabelSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Subclasses supply the two navigation hooks, and through the protected appCache they reach the
 * same cache slot as this class.
 */
internal abstract class AddressDetailsViewModel(
    private val dispatchers: CoroutineContextHolder,
    private val integrityChecker: com.facebook.internal.security.b,
    private val addressTracker: AddressTracker,
    private val addressRepository: AddressNameLocalizer,
    protected val appCache: Cache,
) : ViewModel() {

    /**
     * Every change copies the nested state inside update, so concurrent coroutines each apply
     * their change atomically to the latest value.
     */
    private val mutableState = MutableStateFlow(AddressDetailsViewState())
    /**
     * Exposes the same flow object, typed as mutable, so callers outside the class can also write
     * the state.
     */
    val uiState: MutableStateFlow<AddressDetailsViewState> = mutableState

    /**
     * Called by getCachedAddress on a cache miss, which can happen inside coroutines launched on
     * dispatchers.io.
     */
    abstract fun onAddressNotCached()
    /**
     * Called directly by Retry, and from the Back coroutine when the cached address is not
     * complete.
     */
    abstract fun navigateBack()
    /**
     * Passed unchanged to the tracker, so it must be set before trackAddressView runs.
     */
    var sourceScreen: String = ""

    /**
     * Back, VerifyAddressDetails, Save, VerifyCustomLabel and Dismiss launch coroutines on
     * dispatchers.io, while Retry and OnLabelSelected change state on the calling thread.
     */
    fun processAction(action: AddressEvent) {
        when (action) {
            is AddressEvent.Back -> {
                viewModelScope.launch(dispatchers.io) {
                    getCachedAddress()?.let {
                        // A complete address fills the form; an incomplete one only triggers
                        // navigateBack and leaves the state untouched.
                        if (it.isComplete()) {
                            getCachedAddress()?.let { customerAddress ->
                                val addressLabel = if (customerAddress.name != customerAddress.street) {
                                    val addressLabelSelection =
                                        when (addressRepository.resolveAddressType(
                                            customerAddress.name,
                                        )) {
                                            AddressLabelPreset.Home -> AddressLabelSelection.Home(
                                                customerAddress.name,
                                            )

                                            AddressLabelPreset.Office -> AddressLabelSelection.Office(
                                                customerAddress.name,
                                            )

                                            AddressLabelPreset.Custom -> AddressLabelSelection.New(
                                                customerAddress.name,
                                            )
                                        }
                                    addressLabelSelection
                                } else {
                                    null
                                }
                                // Only the custom preset puts the name into the second text field;
                                // the Home and Office presets leave it empty.
                                val customLabel = if (addressLabel is AddressLabelSelection.New) {
                                    customerAddress.name
                                } else {
                                    null
                                }

                                // This order matters: updateSecondLine runs last and rechecks the
                                // new details text, so the final isValid covers both new values.
                                updateFirstLine(TextFieldValue(customerAddress.details.orEmpty()))
                                setAddressLabel(addressLabel)
                                updateSecondLine(TextFieldValue(customLabel.orEmpty()))

                                // For example, street "Main St 1" and address line "Berlin" give
                                // "Main St 1, Berlin", with a collapsed selection at 17.
                                val addressModification = "${customerAddress.street}, ${customerAddress.addressLine()}"

                                // Cursor is placed at the end of the address text
                                mutableState.update { state ->
                                    state.copy(
                                        addressFormState = state.addressFormState.copy(
                                            addressForm = state.addressFormState.addressForm.copy(
                                                address = TextFieldValue(
                                                    addressModification,
                                                    TextRange(addressModification.length, addressModification.length),
                                                ),
                                            ),
                                        ),
                                    )
                                }
                            }

                            // Runs for every complete address and clears isAddressLoading, which
                            // was never cleared on the incomplete path.
                            mutableState.update { state ->
                                state.copy(
                                    canDelete = com.google.android.gms.common.wrappers.a.U(it.id),
                                    isAddressLoading = false,
                                )
                            }
                        } else {
                            navigateBack()
                        }
                    }
                }
            }

            is AddressEvent.Retry -> {
                // Stores the form's version under the key that getCachedAddress reads, then
                // navigates back without waiting for anything.
                appCache.put(buildCustomerAddress(), "address")
                navigateBack()
            }

            is AddressEvent.VerifyAddressDetails -> {
                viewModelScope.launch(dispatchers.io) {
                    updateFirstLine(action.addressDetails)
                }
            }

            is AddressEvent.Save -> {
                viewModelScope.launch(dispatchers.io) {
                    // Sets the details to empty text, which buildCustomerAddress later turns into
                    // null details.
                    updateFirstLine(TextFieldValue(""))
                }
            }

            is AddressEvent.VerifyCustomLabel -> {
                viewModelScope.launch(dispatchers.io) {
                    // Labels of 20 characters or fewer pass. A 21-character edit is dropped, so
                    // the field keeps its old text and isValid is not recomputed.
                    if (action.customLabel.text.count() <= 20) {
                        updateSecondLine(action.customLabel)
                    }
                }
            }

            is AddressEvent.Dismiss -> {
                viewModelScope.launch(dispatchers.io) {
                    // With the Custom preset still selected, an emptied label makes
                    // buildCustomerAddress fall back to the cached street.
                    updateSecondLine(TextFieldValue(""))
                }
            }

            is AddressEvent.OnLabelSelected -> setAddressLabel(action.labelEntity)
        }
    }

    /**
     * Starts from a copy of the cached address, so fields the form does not edit keep their cached
     * values. If the cache is empty it returns null after onAddressNotCached has fired.
     */
    fun buildCustomerAddress(): CustomerAddress? {
        val cachedAddress = getCachedAddress() ?: return null
        var customerAddress = cachedAddress.copy(
            details = mutableState.value
                .addressFormState.addressForm.addressDetails?.text
                ?.takeIf { it.isNotBlank() },
        )
        // The label selection is mapped back to its preset so that the name can be derived from
        // it.
        val labelPreset = when (mutableState.value.addressFormState.addressForm.addressLabelLocalized) {
            is AddressLabelSelection.Home -> AddressLabelPreset.Home
            is AddressLabelSelection.Office -> AddressLabelPreset.Office
            is AddressLabelSelection.New -> AddressLabelPreset.Custom
            null -> null
        }
        // No selection keeps the cached label, presets store their enum name, a blank custom text
        // falls back to the cached street, and a missing custom field keeps the label
        // unchanged.
        when (labelPreset) {
            null -> Unit
            // For example, a custom text of "  " is blank, so the name becomes the cached street.
            AddressLabelPreset.Custom -> mutableState.value.addressFormState.addressForm.addressCustomLabel?.let { customLabel ->
                customerAddress = customerAddress.copy(name = customLabel.text.ifBlank { cachedAddress.street })
            }
            else -> customerAddress = customerAddress.copy(name = labelPreset.name)
        }
        return customerAddress
    }

    /**
     * Changes only the selection; it neither clears the custom text nor recomputes isValid.
     */
    private fun setAddressLabel(labelEntity: AddressLabelSelection?) {
        mutableState.update { state ->
            state.copy(
                addressFormState = state.addressFormState.copy(
                    addressForm = state.addressFormState.addressForm.copy(
                        addressLabelLocalized = labelEntity,
                    ),
                ),
            )
        }
    }

    /**
     * linkedToALabel uses the same name-versus-street test that Back uses to decide whether a
     * label exists.
     */
    fun trackAddressView(customerAddress: CustomerAddress) {
        addressTracker.trackSavedAddress(
            city = customerAddress.city,
            country = customerAddress.country.name,
            sourceScreen = sourceScreen,
            linkedToALabel = customerAddress.name != customerAddress.street,
            additionalInfo = customerAddress.details,
        )
    }

    /**
     * Null details count as valid. The combined flag still reads the current custom label, so a
     * rejected label keeps the form invalid.
     */
    private fun updateFirstLine(addressDetails: TextFieldValue?) {
        // Valid when no character of the text is rejected
        val isValid = addressDetails == null || addressDetails.text.none { androidx.activity.p.C0(it) }
        // isValid is shared with updateSecondLine, so it also requires the custom label to be valid.
        mutableState.update { state ->
            state.copy(
                addressFormState = state.addressFormState.copy(
                    addressForm = state.addressFormState.addressForm.copy(
                        addressDetails = addressDetails,
                        isValid = isValid && state.addressFormState.addressForm.addressCustomLabel?.text.orEmpty()
                            .none { c -> androidx.activity.p.C0(c) },
                    ),
                ),
            )
        }
    }

    /**
     * Mirrors updateFirstLine, rechecking the stored details text so the flag reflects both
     * fields.
     */
    private fun updateSecondLine(addressCustomLabel: TextFieldValue) {
        // Valid when no character of the text is rejected
        val isValid = addressCustomLabel.text.none { androidx.activity.p.C0(it) }
        mutableState.update { state ->
            state.copy(
                addressFormState = state.addressFormState.copy(
                    addressForm = state.addressFormState.addressForm.copy(
                        addressCustomLabel = addressCustomLabel,
                        isValid = isValid && state.addressFormState.addressForm.addressDetails?.text.orEmpty()
                            .none { c -> androidx.activity.p.C0(c) },
                    ),
                ),
            )
        }
    }

    /** The address line of the form. */
    var addressText: String
        get() = mutableState.value.addressFormState.addressForm.address?.text.orEmpty()
        set(value) = mutableState.update {
            // The new TextFieldValue has the default selection at the start of the text, unlike
            // Back, which places the cursor at the end.
            it.copy(addressFormState = it.addressFormState.copy(addressForm = it.addressFormState.addressForm.copy(address = TextFieldValue(value))))
        }

    /** Empties the form; the cached address stays. */
    fun resetForm() {
        // Replaces the whole state with defaults, including canDelete, and only keeps
        // isAddressLoading false.
        mutableState.value = AddressDetailsViewState(isAddressLoading = false)
    }

    /**
     * Only the two error messages are cleared; the texts and isValid stay as they are.
     */
    fun clearError() = mutableState.update {
        it.copy(addressFormState = it.addressFormState.copy(addressForm = it.addressFormState.addressForm.copy(
            addressDetailsErrorMessage = null, addressCustomLabelErrorMessage = null)))
    }

    /**
     * Sets the loading flag inside addressFormState, which is separate from the top-level
     * isAddressLoading.
     */
    fun setLoading(isLoading: Boolean) {
        mutableState.update {
            it.copy(
                addressFormState = it.addressFormState.copy(
                    isLoading = isLoading,
                ),
            )
        }
    }

    /**
     * A cached value that is not a CustomerAddress makes the cast throw. A miss logs, calls
     * onAddressNotCached and returns null, and it does so again on every later call.
     */
    fun getCachedAddress(): CustomerAddress? = (appCache.get("address") as CustomerAddress?)
        ?: run {
            timber.log.a.a_7.e(IllegalStateException("Address is not cached"))
            onAddressNotCached()
            return@run null
        }

    fun clearCachedAddress() {
        timber.log.a.a_7.h("Clear address cache from address details screen")
        // After this, every getCachedAddress call takes the miss path and fires
        // onAddressNotCached.
        appCache.remove("address")
    }
}
