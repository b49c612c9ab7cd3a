/*
 * Collects the view model's effects and sends each one to its callback. This suspends for as long
 * as the flow keeps emitting and the caller is not cancelled. A deletion result is turned into
 * three Boolean flags in a Bundle, sent with the key "payment_card_saved_state" and followed by
 * onCardDeleted. Saved cards and errors go straight to their own lambdas.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.os.Bundle
import androidx.navigation.k

internal suspend fun PaymentCardViewModel.paymentCardScreenEffect(
    navController: k, onCardDeleted: () -> Unit,
    onCardResult: (cardId: String, cardLabel: String) -> Unit, onErrorMessage: (String) -> Unit
) {
    effects.collect {
        when (it) {
            is CardDeletionResult -> {
                // Hand the deletion result back to the previous screen before leaving
                navController.j()
                    ?.a()
                    ?.d(
                        Bundle().apply {
                            putBoolean("DeleteCardSucceeded", it.showSuccessSnackbar)
                            putBoolean("DeleteCardFailed", it.showErrorSnackbar)
                            putBoolean("refreshCreditCardsList", it.refreshPaymentMethods)
                        },
                        "payment_card_saved_state"
                    )
                // The chain above uses null-safe calls. If it yields null, no bundle is sent, but
                // this callback still runs.
                onCardDeleted()
            }
            is CardSavedEffect -> {
                onCardResult(it.cardId, it.cardLabel)
            }
            is ErrorEffect -> {
                onErrorMessage(it.message)
            }
        }
    }
}
