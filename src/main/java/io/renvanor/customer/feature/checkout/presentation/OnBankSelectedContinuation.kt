package io.renvanor.customer.feature.checkout.presentation

/**
 * Work done by `onBankSelected` in [CheckoutViewModel].
 *
 * After the user picks an iDEAL issuing bank from the selection sheet:
 * 1. The matching bank in the current `checkoutState` is replaced by the selected bank, marked `isSelected`.
 * 2. The currently selected payment method is selected again together with the chosen issuing bank.
 */
internal suspend fun CheckoutViewModel.onBankSelected(selectedBank: BankViewState) {
    val currentSheetState = checkoutState.value.checkoutBottomSheetState

    // Only acts while the iDEAL bank sheet is showing; in any other sheet state the selection is
    // ignored.
    if (currentSheetState is CheckoutBlockerState.IdealBanksState) {
        val updatedBanks = currentSheetState.banksViewState.banks.map { bank ->
            if (bank.issuer == selectedBank.issuer) {
                // Banks are matched by issuer; every other bank is marked as not selected.
                selectedBank.copy(isSelected = true)
            } else {
                bank.copy(isSelected = false)
            }
        }
        updateBanks(BanksViewState(updatedBanks))

        val issuingBank = selectedBank.issuer
        // Throws if payment methods are null or none is selected.
        val selectedMethod = requireNotNull(paymentMethods.getPaymentMethods()?.firstOrNull { it.isSelected })

        selectPaymentMethod(selectedMethod, issuingBank, null)
    }
}
