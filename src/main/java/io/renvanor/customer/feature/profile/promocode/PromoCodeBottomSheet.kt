/*
 * Shows the promo code bottom sheet and connects it to PromoCodeSheetViewModel.
 * PromoCodeBottomSheet reads the view model's state and passes it to the stateless
 * PromoCodeSheetContent, which sends each user action back into processAction. On first
 * composition it sends InitWithPromoCode with the given code. It then collects actionFlow while
 * the lifecycle is at least STARTED, calling onDialogDismiss on each Dismissed event. A second
 * effect ties field focus and the software keyboard to the sheet's visibility, sharing one
 * FocusRequester with the content.
 */
package io.renvanor.customer.feature.profile.promocode

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.navigation.material.BottomSheetNavigatorSheetState
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import io.renvanor.customer.common.ui.CloseButton
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.PromoCodeBottomSheetContent
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Every value comes from state and every input leaves as a PromoCodeAction, so the view model
 * alone decides what changes.
 */
@Composable
internal fun PromoCodeSheetContent(
    state: PromoCodeSheetState,
    focusManager: FocusRequester,
    onAction: (PromoCodeAction) -> Unit
) {
    PromoCodeBottomSheetContent(
        modifier = Modifier.navigationBarsPadding().imePadding(),
        promoCode = state.promoCode,
        error = state.errorMessage,
        onValueChange = { onAction(PromoCodeAction.OnPromoCodeChanged(it)) },
        buttonClick = { onAction(PromoCodeAction.ApplyPromoCode) },
        isButtonEnabled = state.isApplyButtonEnabled,
        content = {
            when {
                // Loading wins over the clear button: if both flags are true only the indicator
                // shows, and if neither is true the slot stays empty.
                state.isLoadingVisible -> {
                    TintedLoadingIndicator(
                        color = AppTheme.colors.primary,
                        modifier = Modifier.size(LocalJungleDimensions.current.grid4)
                    )
                }
                state.isClearFieldVisible -> {
                    CloseButton(
                        {
                            // Focus is requested before ClearField so the field stays active for
                            // new input after its text is emptied.
                            focusManager.requestFocus()
                            onAction(PromoCodeAction.ClearField)
                        },
                        contentDescription = ""
                    )
                }
            }
        },
        focusRequester = focusManager
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
internal fun PromoCodeBottomSheet(
    promoCode: String?,
    viewModel: PromoCodeSheetViewModel,
    sheetState: BottomSheetNavigatorSheetState,
    onDialogDismiss: () -> Boolean
) {
    val state by viewModel.state.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the same requester survives recomposition and is shared by the text field, the
    // clear button and the visibility effect.
    val focusManager = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit so it runs once when the sheet enters composition, and init is sent before
    // event collection starts.
    LaunchedEffect(Unit) {
        viewModel.processAction(PromoCodeAction.InitWithPromoCode(promoCode))
        lifecycleOwner.lifecycle
            .repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionFlow.collect {
                    when (it) {
                        SheetEvent.Dismissed -> onDialogDismiss()
                    }
                }
            }
    }

    PromoCodeSheetContent(state, focusManager, viewModel::processAction)

    // Keeps field focus and the software keyboard in line with the sheet's visibility
    LaunchedEffect(sheetState.currentValue) {
        // Re-runs on each change of currentValue, and any value other than Hidden counts as
        // visible.
        when (sheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                focusManager.freeFocus()
                keyboard?.hide()
            }
            else -> {
                focusManager.requestFocus()
                keyboard?.show()
            }
        }
    }
}
