/*
 * Validates the address form and, if that succeeds, saves the result from within a coroutine.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlinx.coroutines.CoroutineScope

/** Coroutine launched by EditAddressViewModel.sendForm. */
internal class SendFormCoroutine(
    private val viewModel: EditAddressViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null result from validatedAddress ends the coroutine here, so nothing is saved.
        val address = viewModel.validatedAddress() ?: return
        viewModel.saveAddress(address, false)
    }

}
