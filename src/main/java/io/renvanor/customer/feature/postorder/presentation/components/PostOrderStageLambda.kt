/*
 * Function2 whose invoke ignores its flags and forwards the stored modifier, uiState and onClick
 * to b.f, passing defaultFlags unchanged and changed with its 1 bit set.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.i
import androidx.compose.ui.h
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.uicore.uistate.LoadableState

class PostOrderStageLambda(
    val changed: Int,
    val defaultFlags: Int,
    val modifier: h,
    val uiState: LoadableState<OrderStatusViewData>,
    val onClick: Function0<Unit>,
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<i, Int, Unit> {
    public override fun invoke(
        composer: i,
        flags: Int,
    ) {
        com.facebook.internal.security.b.f(changed or 1, defaultFlags, composer, modifier, uiState, onClick)
    }
}
