/*
 * Sends AddressEvent.Dismiss to the given handler every time it is invoked. It keeps no state of
 * its own.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent
import kotlin.jvm.internal.Lambda

internal class EmitBackClickCallback(
    private val callback: (AddressEvent) -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        callback(AddressEvent.Dismiss)
    }

}
