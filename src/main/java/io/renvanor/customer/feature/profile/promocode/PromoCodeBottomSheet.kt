package io.renvanor.customer.feature.profile.promocode

import androidx.activity.p
import androidx.compose.foundation.layout.u1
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
import com.google.accompanist.navigation.material.g
import io.renvanor.customer.common.ui.CloseButton
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.PromoCodeBottomSheetContent
import io.renvanor.customer.uicore.component.LoadingDialogs
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * Stateless. It renders the given state and forwards every input through onAction.
 */
@Composable
internal fun PromoCodeSheetContent(
    state: PromoCodeSheetState,
    focusManager: FocusRequester,
    onAction: (PromoCodeAction) -> Unit
) {
    PromoCodeBottomSheetContent(
        modifier = p.v0(p.M0(Modifier)),
        promoCode = state.promoCode,
        errorMessage = state.errorMessage,
        onPromoCodeChanged = { onAction(PromoCodeAction.OnPromoCodeChanged(it)) },
        onApplyClick = { onAction(PromoCodeAction.ApplyPromoCode) },
        isApplyEnabled = state.isApplyButtonEnabled,
        content = {
            when {
                // Loading takes precedence, so the clear button is hidden while a request runs.
                state.isLoadingVisible -> {
                    LoadingDialogs.TintedLoadingIndicator(
                        color = AppTheme.colors.primary,
                        modifier = u1.m(
                            Modifier,
                            JungleDimensionsProvider.current.grid4
                        )
                    )
                }
                state.isClearFieldVisible -> {
                    CloseButton(
                        {
                            // Runs before ClearField resets the state.
                            focusManager.c()
                            onAction(PromoCodeAction.ClearField)
                        },
                        contentDescription = ""
                    )
                }
            }
        },
        focusManager = focusManager
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun PromoCodeBottomSheet(
    promoCode: String?,
    viewModel: PromoCodeSheetViewModel,
    sheetState: g,
    onDialogDismiss: () -> Boolean
) {
    val state by viewModel.state.collectAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so it runs once while this composable stays in composition. A later change of
    // promoCode is not applied.
    LaunchedEffect(Unit) {
        // The initial code is applied once, before event collection starts.
        viewModel.processAction(PromoCodeAction.InitWithPromoCode(promoCode))
        lifecycleOwner.lifecycle
            .repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionFlow.collect {
                    when (it) {
                        // The Boolean returned here is ignored.
                        SheetEvent.Dismissed -> onDialogDismiss()
                    }
                }
            }
    }

    PromoCodeSheetContent(state, focusManager, viewModel::processAction)

    // Keeps field focus and the software keyboard in line with the sheet's visibility
    LaunchedEffect(sheetState.a.d()) {
        // The effect restarts on every change of this value. Any value other than Hidden takes the
        // second branch.
        when (sheetState.a.d()) {
            ModalBottomSheetValue.Hidden -> {
                focusManager.a()
                keyboard?.a()
            }
            else -> {
                focusManager.c()
                keyboard?.b()
            }
        }
    }
}
