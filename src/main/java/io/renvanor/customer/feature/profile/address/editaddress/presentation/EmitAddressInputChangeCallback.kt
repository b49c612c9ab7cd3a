package io.renvanor.customer.feature.profile.address.editaddress.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent
import kotlin.jvm.internal.Lambda

internal class EmitAddressInputChangeCallback(
    private val callback: (AddressEvent) -> Unit,
) : Lambda<Unit>(1), (androidx.compose.ui.text.input.w) -> Unit {

    /**
     * Each new value is wrapped in a VerifyCustomLabel event with no filtering.
     */
    override fun invoke(value: androidx.compose.ui.text.input.w) {
        callback(AddressEvent.VerifyCustomLabel(value))
    }

}
