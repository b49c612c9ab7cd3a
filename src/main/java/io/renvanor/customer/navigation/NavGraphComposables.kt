/*
 * Holds the bottom-sheet content lambdas for two sheet destinations; each ignores its back stack
 * entry and obtains its ViewModel through Hilt.
 */
package io.renvanor.customer.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import io.renvanor.customer.feature.deliveryfees.DeliveryFeesBottomSheet
import io.renvanor.customer.feature.deliveryfees.DeliveryFeesViewModel
import io.renvanor.customer.feature.paymentmethods.PaymentMethodsBottomSheet
import io.renvanor.customer.feature.paymentmethods.PaymentMethodsViewModel

object NavGraphComposables {
    /**
     * hiltViewModel without an explicit owner uses the composition's current ViewModelStoreOwner.
     */
    val DeliveryFeesSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        DeliveryFeesBottomSheet(viewModel = hiltViewModel<DeliveryFeesViewModel>())
    }

    /**
     * Follows the same pattern as the delivery-fees sheet, using PaymentMethodsViewModel.
     */
    val PaymentMethodsSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<PaymentMethodsViewModel>()
        PaymentMethodsBottomSheet(viewModel = viewModel)
    }
}
