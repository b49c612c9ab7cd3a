/*
 * Saves the billing form by running UpdateBillingInfoMutation through t1.H with the repository's
 * Apollo client, then closes the bottom sheet on success, or shows a snackbar and keeps the
 * entered values on any error.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.api.Optional
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.BillingState
import io.renvanor.customer.feature.purchasing.billinginfo.data.BillingInfoFromMutationMapper
import io.renvanor.customer.feature.purchasing.billinginfo.data.BillingInfoRepositoryImpl
import io.renvanor.graphql.UpdateBillingInfoMutation
import io.renvanor.graphql.type.BillingInfoInput
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun ProfileSummaryViewModel.saveBillingInfoRoutine(
    input: ProfileSummaryViewModel.Action.BillingInfoForm
) {
    // While the mutation runs, the sheet keeps the entered address and tax number with its third
    // flag set to true.
    updateBillingInfoBottomSheetState { copy(input.companyAddress, input.taxNumber, true) }
    val result = t1.H(
        (billingInfoRepository as BillingInfoRepositoryImpl).apolloClient,
        UpdateBillingInfoMutation(
            BillingInfoInput(Optional.Present(input.companyAddress), Optional.Present(input.taxNumber))
        ),
        BillingInfoFromMutationMapper
    )
    when (result) {
        is Result.Success -> viewState.update { it.copy(bottomSheet = BillingState.Idle) }
        is Result.Error.UnknownError -> {
            // trySend never suspends, so the snackbar event is dropped if the channel cannot take
            // it; the form then keeps the input with the flag back to false.
            snackbarEvents.trySend(SnackbarEvent.Shown)
            updateBillingInfoBottomSheetState { copy(input.companyAddress, input.taxNumber, false) }
        }
        is Result.Error.HttpFail -> {
            snackbarEvents.trySend(SnackbarEvent.Shown)
            updateBillingInfoBottomSheetState { copy(input.companyAddress, input.taxNumber, false) }
        }
    }
}
