/*
 * Opens the billing info bottom sheet and fills it from the network. It first shows a BillingInfo
 * sheet with empty fields and showLoader set, then runs GetBillingInfoQuery with the Apollo client
 * taken from the view model's repository. A success replaces the sheet with the company address
 * and tax number and hides the loader. UnknownError and HttpFail set the sheet back to Idle and
 * then send a snackbar event. Each state write is a compare-and-set retry loop on the view model's
 * stateFlow.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.BillingState
import io.renvanor.customer.feature.purchasing.billinginfo.data.BillingInfoRepositoryImpl
import io.renvanor.customer.feature.purchasing.billinginfo.data.BillingInfoMapper
import io.renvanor.graphql.GetBillingInfoQuery
import io.renvanor.network.model.Result
import androidx.compose.animation.core.t1

internal class OnBillingInfoClickedContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val snapshot = stateFlow.value
            // The loader state is written before the query starts, so the sheet appears at once;
            // the empty address and tax id act as placeholders until the result arrives.
            val billingInfo = snapshot.copy(
                bottomSheet = BillingState.BillingInfo(
                    address = "",
                    taxId = "",
                    showLoader = true
                )
            )
            if (stateFlow.compareAndSet(snapshot, billingInfo)) {
                break
            }
        }
        // The query needs the Apollo client, so it is read from the concrete repository
        // implementation.
        val apolloClient = (viewModel.billingInfoRepository as BillingInfoRepositoryImpl).apolloClient
        // Runs the billing info query and maps the response through the shared network helper
        when (
            val fetchResult = t1.I(
                client = apolloClient,
                operation = GetBillingInfoQuery(),
                mapper = BillingInfoMapper
            )
        ) {
            is Result.Success -> {
                val info = fetchResult.value
                while (true) {
                    val snapshot2 = stateFlow.value
                    // The copy is rebuilt from the current snapshot on each retry, so fields other
                    // than bottomSheet keep any value written in the meantime.
                    val billingInfo = snapshot2.copy(
                        bottomSheet = BillingState.BillingInfo(
                            address = info.companyAddress,
                            taxId = info.taxNumber,
                            showLoader = false
                        )
                    )
                    if (stateFlow.compareAndSet(snapshot2, billingInfo)) {
                        break
                    }
                }
            }
            is Result.Error.UnknownError -> {
                // The sheet is set to Idle before the snackbar event is sent, so the event is sent
                // only after the sheet is closed.
                while (true) {
                    val snapshot = stateFlow.value
                    if (stateFlow.compareAndSet(
                            snapshot,
                            snapshot.copy(
                                bottomSheet = BillingState.Idle
                            )
                        )
                    ) {
                        break
                    }
                }
                viewModel.snackbarEvents.send(SnackbarEvent.Dismissed)
            }
            is Result.Error.HttpFail -> {
                // This branch makes the same state change as UnknownError; only the snackbar event
                // it sends afterwards is different.
                while (true) {
                    val snapshot3 = stateFlow.value
                    if (stateFlow.compareAndSet(
                            snapshot3,
                            snapshot3.copy(
                                bottomSheet = BillingState.Idle
                            )
                        )
                    ) {
                        break
                    }
                }
                viewModel.snackbarEvents.send(SnackbarEvent.Shown)
            }
            else -> {}
        }
    }
}
