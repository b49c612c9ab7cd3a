/*
 * A no-argument callback that clears any snackbar shown on the captured host, then sends
 * AddProduct with the captured item's id.
 */
package io.renvanor.customer.feature.impulse.presentation.view

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct

class DismissAndSelectLambda(
    val sheetState: SnackbarHostState,
    val onAction: (ImpulseAction) -> Unit,
    val item: ImpulseProduct
) : () -> Unit {
    override fun invoke() {
        // No snackbar showing means currentSnackbarData is null, and nothing is dismissed.
        sheetState.currentSnackbarData?.dismiss()
        onAction(ImpulseAction.AddProduct(item.id))
    }
}
