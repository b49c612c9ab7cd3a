/*
 * Sends the fixed EditAddressEvent.SubmitEvents.Default to callback on each invocation, whatever
 * the dialog state.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import kotlin.jvm.internal.Lambda

internal class EmitDefaultEventCallback(
    private val callback: (EditAddressEvent) -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        callback(EditAddressEvent.SubmitEvents.Default)
    }

}
