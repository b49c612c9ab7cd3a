/*
 * Sends the EditingState's deleteEvent to callback. DeleteAddressDialogContent remembers it as the
 * delete button's action, and a state of another type throws on the cast.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlin.jvm.internal.Lambda

internal class EmitDeleteEventCallback(
    private val callback: (EditAddressEvent) -> Unit,
    private val state: EditAddressDialog,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        callback((state as EditAddressDialog.EditingState).deleteEvent)
    }

}
