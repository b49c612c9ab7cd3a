/*
 * Stores the arguments of one ImpulseProductItem call so that call can be run again later as a
 * (Composer, Int) function.
 */
package io.renvanor.customer.feature.impulse.presentation.view

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct

// Recomposes ImpulseProductItem with the captured arguments.
class ImpulseScreenUpdateLambda(
    val item: ImpulseProduct,
    val onAction: (ImpulseAction) -> Unit,
    val sheetState: SnackbarHostState,
    val onProductDetails: (String, String) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The passed changed value is ignored. The stored changedFlags is used with its lowest bit
     * set, so 6 becomes 7 and 7 stays 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ImpulseProductItem(
            item,
            onAction,
            sheetState,
            onProductDetails,
            composer,
            changedFlags or 1
        )
    }
}
