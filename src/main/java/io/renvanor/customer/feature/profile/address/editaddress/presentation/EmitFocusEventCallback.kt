/*
 * Sends EditAddressEvent.Focus to callback. EditAddressTopBarContent uses it as the title chip's
 * click action.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlin.jvm.internal.Lambda

internal class EmitFocusEventCallback(
    private val callback: (EditAddressEvent) -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        callback(EditAddressEvent.Focus)
    }

}
