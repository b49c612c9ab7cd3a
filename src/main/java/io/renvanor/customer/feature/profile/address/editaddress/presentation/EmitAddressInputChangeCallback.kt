/*
 * Wraps each TextFieldValue it receives in AddressEvent.VerifyCustomLabel and passes it to
 * callback, so every text change becomes one verification event.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.common.address.presentation.AddressEvent
import kotlin.jvm.internal.Lambda

internal class EmitAddressInputChangeCallback(
    private val callback: (AddressEvent) -> Unit,
) : Lambda<Unit>(1), (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        callback(AddressEvent.VerifyCustomLabel(value))
    }

}
