/*
 * Builds the save-address onboarding screen from the view model's two state flows and its one-shot
 * event flow. SaveAddressScreen collects the form state and the dialog state, then passes them to
 * SaveAddressForm and SaveAddressStateContent. User input goes back through processAction as
 * either a screen action or an address-form action. Navigation happens only when the view model
 * emits a result event. The system back button and the top-bar back button both send
 * ContinueAction and never navigate directly.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.AddressDetailsAction
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.common.address.presentation.AddressDetailsViewState
import io.renvanor.customer.common.address.presentation.components.addressForm
import io.renvanor.customer.feature.onboarding.common.presentation.components.ErrorDialog
import io.renvanor.customer.feature.onboarding.common.presentation.components.OnboardingTopBar
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Renders only the overlay part of the screen state. Idle adds nothing, so the form is shown
 * alone.
 */
@Composable
fun SaveAddressStateContent(
    state: SaveAddressState,
    onAction: (SaveAddressAction) -> Unit,
) {
    when (state) {
        is SaveAddressState.LoadedState -> {
            // A loaded state always shows the error dialog. Dismissing it dispatches the
            // state's fieldAction and its try-again button dispatches its pendingAction.
            ErrorDialog(
                onDismiss = { onAction(state.fieldAction) },
                onTryAgainClicked = { onAction(state.pendingAction) },
            )
        }

        is SaveAddressState.Idle -> Unit
    }
}

/**
 * Draws the title, the shared address form and the save button. All input is passed back through
 * the two callbacks, so the form holds no state of its own.
 */
@Composable
fun SaveAddressForm(
    formState: AddressDetailsViewState,
    onAction: (SaveAddressAction) -> Unit,
    onAddressAction: (AddressDetailsAction) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Keyed on onAction, so the top bar gets the same lambda across recompositions until the
    // callback changes. Tapping back sends ContinueAction rather than a back action, which matches
    // the system back handler in SaveAddressScreen.
    val backClick = remember(onAction) { { onAction(SaveAddressAction.ContinueAction) } }
    Scaffold(
        topBar = { OnboardingTopBar(onBack = backClick) },
    ) {
        // The whole column scrolls, so the save button stays reachable when the form is taller
        // than the screen.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = LocalJungleDimensions.current.spacingLarge,
                        vertical = LocalJungleDimensions.current.spacingSmall,
                    )
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Read here so that ErrorMessageLambda can be built with the current context.
            val context = LocalContext.current
            Column {
                SaveAddressHeader()
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingLarge))
                // Each handler except ErrorMessageLambda is remembered against onAddressAction, so
                // it is rebuilt only when that callback changes. ErrorMessageLambda is created
                // again on every recomposition.
                addressForm(
                    formState.addressFormState.addressForm,
                    formState.isAddressLoading,
                    remember(onAddressAction) { BackClickLambda(onAddressAction) },
                    remember(onAddressAction) { TextChangeLambda(onAddressAction) },
                    remember(onAddressAction) { ContinueClickLambda(onAddressAction) },
                    ErrorMessageLambda(context, onAddressAction),
                    remember(onAddressAction) { FocusChangeLambda(onAddressAction) },
                    remember(onAddressAction) { ClearClickLambda(onAddressAction) },
                )
            }
            // Focus is cleared before SaveAction is sent, so the text field gives up focus before
            // saving begins. The button is enabled only while the address is not loading and the
            // form is valid. It shows its loading indicator while the address is being saved.
            Button(
                onClick = FocusClearLambda(focusManager, onAction),
                text = stringResource(id = R.string.common_button_save_address),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = LocalJungleDimensions.current.grid4,
                            bottom = LocalJungleDimensions.current.spacingMedium,
                        ),
                enabled = !formState.isAddressLoading && formState.addressFormState.addressForm.isValid,
                loading = formState.addressFormState.isLoading,
            )
        }
    }
}

/**
 * Connects the view model to the composables. It turns result events into the three navigation
 * callbacks it receives.
 */
@Composable
internal fun SaveAddressScreen(
    viewModel: SaveAddressViewModel,
    navigateBack: () -> Unit,
    navigateHome: () -> Unit,
    navigateToNewChallenge: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // uiState feeds the form and state feeds the dialog content. The names are the other way round
    // from what they feed.
    val formState by viewModel.uiState.collectAsState()
    val uiState by viewModel.state.collectAsState()
    // Keyed on Unit, so the effect starts once when the screen enters composition and is not
    // restarted on recomposition. It sends AddressEvent.Back once before it starts listening for
    // events.
    LaunchedEffect(Unit) {
        viewModel.processAction(AddressEvent.Back)
        // Navigation events are only handled while the screen is at least started.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // NavigateEvent goes back, FailureEvent goes home and SuccessEvent moves to the next
            // step. Any other event is ignored here.
            viewModel.actionFlow.collect { action ->
                when (action) {
                    is SaveAddressEvent.ResultEvent.NavigateEvent -> navigateBack()
                    is SaveAddressEvent.ResultEvent.FailureEvent -> navigateHome()
                    is SaveAddressEvent.ResultEvent.SuccessEvent -> navigateToNewChallenge()
                    else -> Unit
                }
            }
        }
    }
    // Takes over the system back press. The view model decides what happens, and any navigation
    // comes back through actionFlow.
    BackHandler {
        viewModel.processAction(SaveAddressAction.ContinueAction)
    }
    // The same processAction reference is passed as both callbacks. It must accept both
    // SaveAddressAction and AddressDetailsAction.
    SaveAddressForm(
        formState = formState,
        onAction = viewModel::processAction,
        onAddressAction = viewModel::processAction,
    )
    // Composed after the form on every recomposition, so a loaded state shows its dialog while the
    // form stays in place.
    SaveAddressStateContent(
        state = uiState,
        onAction = viewModel::processAction,
    )
}

/**
 * Has no layout of its own. Its spacers and texts stack inside the caller's Column, above the
 * address form.
 */
@Composable
fun SaveAddressHeader() {
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))
    Text(
        text = stringResource(R.string.save_address_title_simplified),
        style = MaterialTheme.typography.h1,
    )
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))
    Text(
        text = stringResource(R.string.save_address_description),
        style =
            MaterialTheme.typography.body2.copy(
                color = AppTheme.colors.primaryVariant,
            ),
    )
}
