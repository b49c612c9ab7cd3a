/*
 * Calls DropdownMenuContent again with the captured menu scope, expanded flag and both callbacks,
 * and ignores the flags it receives. It passes the stored changed mask with bit 1 set, so changed
 * = 0 reruns as 1.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.material.w2
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import kotlin.jvm.internal.Lambda

/** Restarts [DropdownMenuContent] when its scope is recomposed. */
class DropdownMenuLambda(
    @JvmField val menuBoxScope: w2,
    @JvmField val expanded: Boolean,
    @JvmField val onClearCallback: (Boolean) -> Unit,
    @JvmField val onAddressSelected: (AddressLabel) -> Unit,
    @JvmField val changed: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i, flags: Int) {
        DropdownMenuContent(menuBoxScope, expanded, onClearCallback, onAddressSelected, composer, changed or 1)
    }
}
