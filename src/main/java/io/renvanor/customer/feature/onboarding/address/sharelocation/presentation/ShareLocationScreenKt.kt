/*
 * Draws the share-location onboarding step and wires it to ShareLocationViewModel.
 * ShareLocationScreen reads the view state and collects events for navigation while the lifecycle
 * is started. It turns each input (back arrow, system back, main button, dialog buttons) into a
 * ShareLocationAction passed to processAction. BottomSheetContent and the small composables below
 * it only render and report taps, and they hold no state.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.ConfirmDialog
import io.renvanor.customer.feature.onboarding.signup.presentation.components.BottomSheetCard
import io.renvanor.customer.uicore.component.Button
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The view model decides what each action does, and the screen only reacts through the state flag
 * and the emitted events.
 */
@Composable
internal fun ShareLocationScreen(
    viewModel: ShareLocationViewModel,
    navigateToMap: () -> Unit,
    navigateBack: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collected as Compose state, so a change to showResetDataConsentDialog recomposes the screen
    // and shows or removes the dialog.
    val states by viewModel.sharingState.collectAsState()
    // Keyed on Unit, the effect starts once per composition and keeps the lifecycle owner read at
    // that time. repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
    // restarts it on return.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.ShareLocationEventsCollector(navigateBack, navigateToMap)
        }
    }
    // Every tap in the sheet arrives here as an action and goes straight to the view model.
    BottomSheetContent { action ->
        viewModel.processAction(action)
    }
    // System back is routed into the view model as the same EnableLocation action as the on-screen
    // arrow (it shows the reset-progress dialog), so both take one path.
    BackHandler {
        viewModel.processAction(ShareLocationAction.EnableLocation)
    }
    // Shown only while the view state flag is true. Confirming logs out and goes back; dismissing
    // closes the dialog.
    if (states.showResetDataConsentDialog) {
        // Both buttons only send Dialog actions, so hiding the dialog depends on the view model
        // setting the flag back to false.
        ConfirmDialog(
            onConfirm = {
                viewModel.processAction(ShareLocationAction.Dialog.Continue)
            },
            onDismiss = { viewModel.processAction(ShareLocationAction.Dialog.DisableLocation) },
        )
    }
}

/**
 * Stateless layout of a full-size background image with the card drawn over it; taps leave only
 * through onAction.
 */
@Composable
internal fun BottomSheetContent(onAction: (ShareLocationAction) -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.add_address_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        // navigationBarsPadding keeps the card clear of the system navigation bar; bottom content
        // padding is grid1, the other sides grid2.
        BottomSheetCard(
            modifier = Modifier.navigationBarsPadding(),
            contentPadding = PaddingValues(
                top = LocalJungleDimensions.current.grid2,
                start = LocalJungleDimensions.current.grid2,
                end = LocalJungleDimensions.current.grid2,
                bottom = LocalJungleDimensions.current.grid1,
            ),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The arrow sends EnableLocation, the same action the system back handler sends.
                BackButton(onClick = { onAction(ShareLocationAction.EnableLocation) })
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
                ShareLocationTitle()
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
                ShareLocationDescription()
                // The two spacers stack, so the gap above the button is gridHalf plus grid4.
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.gridHalf))
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))
                Button(
                    onClick = { onAction(ShareLocationAction.Close) },
                    text = stringResource(R.string.address_share_location_add_address),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
internal fun ShareLocationTitle() {
    Text(
        text = stringResource(R.string.address_share_location_title),
        style = MaterialTheme.typography.h1,
    )
}

@Composable
internal fun ShareLocationDescription() {
    Text(
        text = stringResource(R.string.address_share_location_description),
        style = MaterialTheme.typography.body2.copy(color = LocalJungleColors.current.slot15),
    )
}

@Composable
internal fun BackButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(LocalJungleDimensions.current.grid2),
    ) {
        // contentDescription is null, so accessibility services get no label for this arrow.
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
