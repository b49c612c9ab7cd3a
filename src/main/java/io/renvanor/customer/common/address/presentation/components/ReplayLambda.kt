/*
 * Calls AddressIcon again with the captured drawable id and ignores the incoming flags. It sets
 * bit 1 of the stored changed mask, so changed = 0 reruns as 1.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

/** Restarts [AddressIcon] when its scope is recomposed. */
class ReplayLambda(
    @JvmField val iconRes: Int,
    @JvmField val changed: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i, flags: Int) {
        AddressIcon(iconRes, composer, changed or 1)
    }
}
