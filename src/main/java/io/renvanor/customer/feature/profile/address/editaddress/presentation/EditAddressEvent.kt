/*
 * EditAddressScreen reacts only to NavigateBack; it ignores SaveSucceeded and SaveFailed.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

/**
 * One-shot events of EditAddressViewModel.eventFlow.
 */
sealed class EditAddressEvent {
    object NavigateBack : EditAddressEvent()
    object SaveSucceeded : EditAddressEvent()
    object SaveFailed : EditAddressEvent()
}
