package io.renvanor.customer.feature.profile.editprofile

import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.network.model.Result

internal suspend fun EditProfileViewModel.deleteAccountCoroutine() {
    // The spinner stays visible while the suspending request runs.
    // updateSubscription sends DeleteCustomerMutation.
    state.value = state.value.copy(isLoading = true)
    when (val accountDeletionStatus = customerRepository.updateSubscription(false)) {
        is Result.Error.HttpFail -> snackbarQueue.send(SnackbarEvent.Shown)
        is Result.Error.UnknownError -> snackbarQueue.send(SnackbarEvent.Dismissed)
        is Result.Success -> {
            // Reset the stored flag before confirming the deletion
            // (setting it takes the app's logout path)
            accountSettings.deletionFlag.set(false)
            snackbarQueue.send(SnackbarEvent.Swiped)
        }
        else -> Unit
    }
    // Runs after every branch, including unmatched results. A thrown exception or cancellation
    // would skip it and leave the spinner showing.
    state.value = state.value.copy(isLoading = false)
}
