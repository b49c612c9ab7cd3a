/*
 * A callback taking the new checked value: it clears any snackbar shown on the captured host, then
 * sends ToggleFavorite with the item's id and that value.
 */
package io.renvanor.customer.feature.impulse.presentation.view

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct

class ToggleLambda(
    val sheetState: SnackbarHostState,
    val onAction: (ImpulseAction) -> Unit,
    val item: ImpulseProduct
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // No snackbar showing means currentSnackbarData is null, and nothing is dismissed.
        sheetState.currentSnackbarData?.dismiss()
        onAction(ImpulseAction.ToggleFavorite(item.id, isChecked))
    }
}
