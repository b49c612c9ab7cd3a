/*
 * A no-argument callback that sends RemoveProduct with the captured item's id. Unlike the add and
 * favorite callbacks, it leaves any shown snackbar in place.
 */
package io.renvanor.customer.feature.impulse.presentation.view

import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct

class SelectItemLambda(
    val onAction: (ImpulseAction) -> Unit,
    val item: ImpulseProduct
) : () -> Unit {
    override fun invoke() {
        onAction(ImpulseAction.RemoveProduct(item.id))
    }
}
