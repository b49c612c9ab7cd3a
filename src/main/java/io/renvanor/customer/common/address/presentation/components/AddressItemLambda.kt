/*
 * Calls AddressItem again with the nine captured values and ignores the flags it receives. The
 * defaults mask is passed through unchanged, and bit 1 is set on the stored changed mask, so
 * changed = 4 becomes 5 on the rerun.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

/** Restarts [AddressItem] when its scope is recomposed. */
class AddressItemLambda(
    @JvmField val label: String,
    @JvmField val subtitle: String?,
    @JvmField val detail: String?,
    @JvmField val style: AddressItemStyle,
    @JvmField val action: String?,
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: androidx.compose.ui.h?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i, flags: Int) {
        AddressItem(label, subtitle, detail, style, action, onClick, modifier, composer, changed or 1, defaults)
    }
}
