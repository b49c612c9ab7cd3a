/*
 * Holds the cart bottom sheet's arguments so Compose can call it back as a (Composer, Int)
 * function. Each call draws CartBottomSheet again with the same cart, callbacks and scaffold
 * state.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.z4
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.purchasing.cart.presentation.model.BottomSheetState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartScreenLambda(
    private val cart: BottomSheetState,
    private val onItemSelected: (CartScreenAction) -> Unit,
    private val onDismiss: () -> Unit,
    private val scaffoldState: z4,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, nextChangeFlags: Int) {
        // The flags given to invoke are ignored; the stored flags are passed on with their lowest
        // bit set.
        CartBottomSheet(
            cart = cart,
            onItemSelected = onItemSelected,
            onDismiss = onDismiss,
            scaffoldState = scaffoldState,
            composer = composer,
            changedFlags = changedFlags or 1
        )
    }
}
