/*
 * Shows the profile screen's billing-info bottom sheet and keeps the sheet, text focus and
 * keyboard in step with the summary state. The first overload turns the summary's dialog into a
 * BillingState: an Edit dialog becomes BillingInfo with its address and tax number and not
 * loading, anything else becomes Idle, and actions go through a ProfileSummaryProcessHandler
 * wrapping the view model. The second overload shows or hides the sheet on each new state, reports
 * hiding back as SheetHidden, and while billing info is shown gives focus and the keyboard to the
 * form only when the sheet is open.
 */
package io.renvanor.customer.feature.profile.view

import androidx.activity.p
import androidx.compose.foundation.layout.u1
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.layout.Spacer
import io.renvanor.customer.feature.profile.BillingState
import io.renvanor.customer.feature.profile.ProfileDialog
import io.renvanor.customer.feature.profile.ProfileSummaryProcessHandler
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.purchasing.billinginfo.presentation.BillingInfoSheet
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The profile's sheet over its summary: the billing form while the summary's dialog edits the
 * billing info, else nothing; its actions go to the summary's view model.
 */
@Composable
fun ProfileBottomSheetContent(
  sheetState: ModalBottomSheetState,
  focusRequester: FocusRequester,
  viewModel: ProfileSummaryViewModel,
  summaryState: ProfileSummaryState,
) = ProfileBottomSheetContent(
  (summaryState.dialog as? ProfileDialog.Edit)?.let { BillingState.BillingInfo(it.companyAddress, it.taxNumber, false) } ?: BillingState.Idle,
  sheetState,
  focusRequester,
  ProfileSummaryProcessHandler(viewModel),
)

@Composable
fun ProfileBottomSheetContent(
  state: BillingState,
  sheetState: ModalBottomSheetState,
  focusRequester: FocusRequester,
  processAction: (ProfileSummaryViewModel.Action) -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()
  val keyboardController = LocalSoftwareKeyboardController.current

  // Report to the caller whenever the sheet gets hidden
  LaunchedEffect(Unit) {
    // snapshotFlow emits the current value first and then only changes, so a sheet that starts
    // hidden sends SheetHidden once at launch.
    snapshotFlow { sheetState.currentValue }
      .filter { it == ModalBottomSheetValue.Hidden }
      .collect { processAction(ProfileSummaryViewModel.Action.SheetHidden) }
  }

  // Restarts on each unequal state; Idle hides the sheet, and BillingInfo shows it only if it is
  // not visible, so a changed loading flag on an open sheet causes no new animation.
  LaunchedEffect(state) {
    // The remembered scope is not cancelled when this effect restarts, so a show or hide already
    // running finishes.
    coroutineScope.launch {
      when {
        state == BillingState.Idle -> sheetState.hide()
        !sheetState.isVisible -> sheetState.show()
        else -> Unit
      }
    }
  }

  // Any other BillingState draws nothing and leaves focus and keyboard as they are.
  when (state) {
    is BillingState.Idle -> Spacer(u1.m(Modifier, 1f))
    is BillingState.BillingInfo -> {
      BillingInfoSheet(
        modifier = p.v0(Modifier),
        companyAddress = state.companyAddress,
        taxNumber = state.taxNumber,
        saveEnabled = !state.isLoading,
        processAction = processAction,
        focusRequester = focusRequester,
      )

      // This effect exists only while the form is composed, so focus follows the sheet: Hidden
      // drops focus and the keyboard, and any open value requests both.
      LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
          ModalBottomSheetValue.Hidden -> {
            focusRequester.freeFocus()
            keyboardController?.hide()
          }

          else -> {
            focusRequester.requestFocus()
            keyboardController?.show()
          }
        }
      }
    }

    else -> {}
  }
}
