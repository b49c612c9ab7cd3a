package io.renvanor.customer.feature.checkout.presentation

// Resumes handleDialogState with all of its arguments left empty
private suspend fun handleDialogStateContinuation(
    viewModel: CheckoutViewModel,
){
    // handleDialogState must accept null for all three parameters here.
    viewModel.handleDialogState(
        null,
        null,
        null,
    )
}
