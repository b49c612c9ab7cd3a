/*
 * Sends the choice event held by an ActionDialog state to callback. Any other EditAddressDialog
 * subtype makes the cast throw.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlin.jvm.internal.Lambda

internal class EmitChoiceCallback(
    private val callback: (EditAddressEvent) -> Unit,
    private val state: EditAddressDialog,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        callback((state as EditAddressDialog.ActionDialog).choice)
    }

}
