/*
 * Loads the wallet balance through profileSummaryUseCase and, only when the call succeeds with a
 * non-empty value, tracks WalletBalanceSentEvent and shows that balance as Content.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.feature.profile.presentation.tracking.WalletBalanceSentEvent
import io.renvanor.network.model.Result

internal suspend fun ProfileSummaryViewModel.requestWalletBalanceRoutine() {
    val result = profileSummaryUseCase()
    if (result is Result.Success && !result.data.isNullOrEmpty()) {
        // The event is tracked before the state changes, and only for a non-null, non-empty
        // balance.
        tracker.pookie.track(event = WalletBalanceSentEvent)
        val balance = result.data
        if (balance != null) {
            walletBalanceState.value = WalletBalanceState.Content(balance)
        }
    } else {
        // No balance: the state is left unchanged
        WalletBalanceState.NoBalance
    }
}
