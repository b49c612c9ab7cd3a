/*
 * Sends AddressEvent.Save to the handler on every invocation. It captures nothing else, so
 * repeated calls emit identical events.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent
import kotlin.jvm.internal.Lambda

internal class EmitSaveClickCallback(
    private val callback: (AddressEvent) -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        callback(AddressEvent.Save)
    }

}
