/*
 * Takes the address from an AddressChangeConfirmation state, wraps it in SubmitEvents.SubmitEvent
 * and sends it. Any other state makes the cast throw.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlin.jvm.internal.Lambda

internal class EmitAddressSelectedCallback(
    private val callback: (EditAddressEvent) -> Unit,
    private val state: EditAddressDialog,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        callback((state as EditAddressDialog.AddressChangeConfirmation).address.let(EditAddressEvent.SubmitEvents::SubmitEvent))
    }

}
