/*
 * Function2 whose invoke ignores its flags and calls b.e with the stored modifier and
 * defaultFlags, passing changed with its 1 bit set.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.i
import androidx.compose.ui.h

class ModifierContentLambda(
    val changed: Int,
    val defaultFlags: Int,
    val modifier: h,
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<i, Int, Unit> {
    public override fun invoke(
        composer: i,
        flags: Int,
    ) {
        com.facebook.internal.security.b.e(changed or 1, defaultFlags, composer, modifier)
    }
}
