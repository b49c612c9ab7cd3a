package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.z4

/**
 * Keeps a sheet state object and calls k on it each time it is invoked.
 */
internal class CheckoutScreenEffect(
    private val sheetState: z4
){

    suspend operator fun invoke() {
        sheetState.k()
    }
}
