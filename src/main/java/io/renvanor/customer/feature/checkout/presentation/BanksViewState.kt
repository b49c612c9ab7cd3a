/*
 * Wraps an ordered list of bank entries for rendering a bank choice.
 */
package io.renvanor.customer.feature.checkout.presentation

data class BanksViewState(
    val banks: List<BankViewState>,
)
