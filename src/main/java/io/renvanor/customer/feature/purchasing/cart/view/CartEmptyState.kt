/*
 * Shows the ComingSoon content as the empty cart, padded by grid spacing, and passes the given
 * text through as cartSource. Its two buttons become CartScreenAction.MenuCtaClicked and
 * PromotionsCtaClicked, sent to processAction.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun CartEmptyState(
    text: String,
    processAction: (CartScreenAction) -> Unit
) {
    // Each remember is keyed on processAction, so ComingSoon gets the same lambda instance across
    // recompositions until a new processAction arrives.
    ComingSoon(
        modifier = Modifier
            .padding(horizontal = LocalJungleDimensions.current.grid3, vertical = LocalJungleDimensions.current.grid2),
        cartSource = text,
        onMenuCtaClick = remember(processAction) {
            {
                processAction.invoke(CartScreenAction.MenuCtaClicked)
            }
        },
        onPromotionsCtaClick = remember(processAction) {
            {
                processAction.invoke(CartScreenAction.PromotionsCtaClicked)
            }
        },
    )
}
