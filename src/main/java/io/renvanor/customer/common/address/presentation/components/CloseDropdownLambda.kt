/*
 * Calls focusManager.b(false) and then passes false to onClearCallback. These are the same first
 * two steps that DeleteItemClickLambda takes, without the label report.
 */
package io.renvanor.customer.common.address.presentation.components

import kotlin.jvm.internal.Lambda

/** Clears the focus and closes the dropdown. */
class CloseDropdownLambda(
    @JvmField val focusManager: androidx.compose.ui.focus.i,
    @JvmField val onClearCallback: (Boolean) -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        focusManager.b(false)
        onClearCallback(false)
    }
}
