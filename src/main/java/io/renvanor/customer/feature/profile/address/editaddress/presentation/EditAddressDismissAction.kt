/*
 * Function object that sends EditAddressEvent.Dismiss to its view model when invoked.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

internal class EditAddressDismissAction(
    private val viewModel: EditAddressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(EditAddressEvent.Dismiss)
    }
}
