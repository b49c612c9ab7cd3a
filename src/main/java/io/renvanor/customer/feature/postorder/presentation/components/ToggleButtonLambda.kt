/*
 * Function2 whose invoke ignores its flags and calls SectionHeaderRow with the stored value,
 * onClick and enabled, setting the 1 bit of changed.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.i

class ToggleButtonLambda(
    val value: Int,
    val changed: Int,
    val onClick: Function0<Unit>,
    val enabled: Boolean,
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<i, Int, Unit> {
    public override fun invoke(
        composer: i,
        flags: Int,
    ) {
        SectionHeaderRow(value, changed or 1, composer, onClick, enabled)
    }
}
