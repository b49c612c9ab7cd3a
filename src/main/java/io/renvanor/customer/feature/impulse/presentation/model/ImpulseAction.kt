/*
 * User intents sent from the impulse screen to its handler: reload or refresh the list, add or
 * remove a product, toggle a favorite, open a product, or forward a legal-age dialog action.
 */
package io.renvanor.customer.feature.impulse.presentation.model

import io.renvanor.customer.common.ui.LegalAgeAction

sealed interface ImpulseAction {
    object Reload : ImpulseAction
    object Refresh : ImpulseAction
    data class AddProduct(val productId: String) : ImpulseAction
    data class RemoveProduct(val productId: String) : ImpulseAction
    data class ToggleFavorite(val productId: String, val isChecked: Boolean) : ImpulseAction
    data class HandleDialogAction(val dialogAction: LegalAgeAction) : ImpulseAction
    data class ProductClicked(val productId: String) : ImpulseAction
}
