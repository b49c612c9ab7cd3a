/*
 * Calls EditAddressButton again with the captured label and action and ignores the flags it
 * receives. It passes the stored changed mask with bit 1 set.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

/** Restarts [EditAddressButton] when its scope is recomposed. */
class AddressSectionLambda(
    @JvmField val changed: Int,
    @JvmField val label: String?,
    @JvmField val action: () -> Unit
) : Lambda<Unit>(2), (androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i, flags: Int) {
        EditAddressButton(changed or 1, composer, label, action)
    }
}
