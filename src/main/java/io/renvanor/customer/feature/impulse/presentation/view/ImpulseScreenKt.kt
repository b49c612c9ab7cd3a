package io.renvanor.customer.feature.impulse.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.ProcessDialogState
import io.renvanor.customer.common.ui.showSnackbarHost
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseSnackbarAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseState
import io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.libraries.thejungle.foundation.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ImpulseScreen(
    model: ImpulseViewModel = hiltViewModel(),
    dismissImpulseBottomSheet: () -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    navigateToProductDetails: (String, String) -> Unit
) {
    val state: ImpulseState by model.state.collectAsState()

    // Dialog button presses go back to the model wrapped as HandleDialogAction.
    ProcessDialogState(state.dialogState, onDialogAction = { model.processAction(ImpulseAction.HandleDialogAction(it)) })

    // remember keeps one host across recompositions, so a snackbar in progress is not lost when
    // the screen redraws.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }

    // The Unit key never changes, so the reload runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        model.processAction(ImpulseAction.Reload)
    }

    // A back press sends Refresh to the model instead of the default back handling.
    BackHandler {
        model.processAction(ImpulseAction.Refresh)
    }

    // Collects one-off actions while the screen stays composed; showSnackbar suspends, so later
    // actions wait until the current snackbar ends.
    LaunchedEffect(Unit) {
        model.actions.collect {
            // Only MinQuantityAdded gets its minimum quantity as the message, e.g. 3 shows "3";
            // other events show their class name.
            when (it) {
                is ImpulseSnackbarAction.ShowSnackbar -> snackbarHostState.showSnackbar(
                    message = when (val snackbarEvent = it.snackbarType) {
                        is SnackbarEvent.MinQuantityAdded -> snackbarEvent.minQuantity.toString()
                        else -> snackbarEvent::class.java.name
                    }
                )

                // When the model reports a dismissed snackbar, the whole bottom sheet closes.
                ImpulseSnackbarAction.SnackbarDismissed -> dismissImpulseBottomSheet()
            }
        }
    }

    snackbarHostState.showSnackbarHost(topContent = {
        Chip(stringResource(id = R.string.impulse_title),
            textStyle = LocalJungleTypography.current.heading.e4,
            contentColor = LocalColors.current.slot1,
            onClicked = {
                model.processAction(ImpulseAction.Refresh)
            })
    }) {
        ImpulseScreenContent(
            modifier = Modifier.background(LocalColors.current.slot16, shape = RectangleShape),
            products = state.products,
            isButtonReadyForCheckout = state.isButtonReadyForCheckout,
            displayPaymentMethodsAndFees = state.displayPaymentMethodsAndFees,
            sheetState = SnackbarHostState(),
            onAction = model::processAction,
            navigateToDeliveryFees = navigateToDeliveryFees,
            navigateToPaymentMethods = navigateToPaymentMethods,
            onProductDetails = navigateToProductDetails
        )
    }
}
