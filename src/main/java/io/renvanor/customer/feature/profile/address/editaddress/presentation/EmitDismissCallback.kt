/*
 * Each invocation sends AddressEvent.Retry to the given handler. It captures nothing else, so
 * every call emits the same event.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent
import kotlin.jvm.internal.Lambda

internal class EmitDismissCallback(
    private val callback: (AddressEvent) -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        callback(AddressEvent.Retry)
    }

}
