/*
 * Launches a coroutine on a captured coroutine scope that reads the current cart screen state. It
 * then calls one of two methods on sheetState, depending on whether the bottom sheet state is the
 * empty-cart banner.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.z4
import androidx.compose.runtime.b3
import io.renvanor.customer.feature.purchasing.cart.presentation.model.BottomSheetState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CartScreenEffect(private val scope: CoroutineScope, private val cartState: b3<CartScreenState>,
  private val sheetState: z4) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(effectScope: CoroutineScope) {
    // Runs on the captured scope, not on the effect's own scope
    scope.launch {
      val showCheckoutBanner = cartState.value.bottomSheetState == BottomSheetState.CartEmptyBanner
      // Equality with CartEmptyBanner selects k(), and every other sheet state selects m().
      if (showCheckoutBanner) {
        sheetState.k()
      } else {
        sheetState.m()
      }
    }
  }
}
