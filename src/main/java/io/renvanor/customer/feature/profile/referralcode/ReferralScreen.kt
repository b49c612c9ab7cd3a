/*
 * Renders the referral screen and its content column, and connects them to ReferralViewModel.
 * ReferralScreen collects the view model's UI state, watches its events flow for Dismiss, and
 * watches its effects flow to open the Android share chooser or to queue a snackbar. Copy and
 * share clicks are handed to action objects built from the view model. ReferralContent lays out
 * the state's texts, the body paragraphs, the code button and the share button in one padded
 * column.
 */
package io.renvanor.customer.feature.profile.referralcode

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import io.renvanor.customer.common.ui.StyledSnackbar
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralEffect
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralEvent
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralViewState
import io.renvanor.customer.uicore.component.Button
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The referral screen: copying puts the code on the clipboard, sharing goes through the view model,
 * and its Dismiss leaves the screen.
 */
@Composable
internal fun ReferralScreen(viewModel: ReferralViewModel, onBackClick: () -> Unit) {
    // Each new uiState value recomposes the screen; the State holder itself goes to the copy
    // action, so the action can read the value at the time of the click.
    val uiState = viewModel.uiState.collectAsState()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // Remembered, so one host and any snackbar it is showing survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves; any event other than Dismiss is ignored here.
    LaunchedEffect(Unit) {
        viewModel.events.collect { if (it == ReferralEvent.Dismiss) onBackClick() }
    }
    // The share sheet gets the view model's share text; the copied confirmation shows as a snackbar.
    LaunchedEffect(Unit) {
        // Effects other than Share and ShowSnackbar fall into the else branch and do nothing.
        viewModel.effects.collect { effect ->
            when (effect) {
                is ReferralEffect.Share -> runCatching {
                    // A plain-text send intent carrying the share text the view model put in the
                    // effect.
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, effect.text)
                    // The chooser has no title; FLAG_ACTIVITY_NEW_TASK lets it start from a
                    // context that may not be an activity, and runCatching keeps a failed start
                    // from ending the effects collector.
                    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                is ReferralEffect.ShowSnackbar -> launch { snackbarHostState.showSnackbar(effect.snackbarType.javaClass.name) }
                else -> Unit
            }
        }
    }
    // A Box, so the snackbar host is drawn over the content instead of below it.
    Box {
        // The content is built from the current state value and the two click actions, then
        // invoked.
        ReferralCodeScreenContent(
            uiState = uiState.value,
            onCopyClick = CopyReferralCodeAction(clipboardManager, uiState, viewModel),
            onShareClick = ReferralCodeClickAction(viewModel),
        )()
        // Snackbars appear at the bottom centre, and their dismiss callback clears the current
        // one.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter)) { data ->
            StyledSnackbar(data.message, { data.dismiss() }, 0f)
        }
    }
}

/**
 * Title, subtitle, the body's headed paragraphs, the code button that copies it, the share button
 * and the footer, in one column.
 */
@Composable
internal fun ReferralContent(
    modifier: Modifier = Modifier,
    uiState: ReferralViewState,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Outer padding is grid3, and every child is separated by grid2.
    Column(
        modifier = modifier.fillMaxSize().padding(LocalJungleDimensions.current.grid3),
        verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2),
    ) {
        Text(text = uiState.title, style = MaterialTheme.typography.h5)
        Text(text = uiState.subtitle, style = MaterialTheme.typography.body1)
        // Each body entry is a heading followed by its lines, drawn in the order the state lists
        // them; an empty body draws nothing between the subtitle and the code button.
        uiState.body.forEach { (heading, lines) ->
            Text(text = heading, style = MaterialTheme.typography.subtitle1)
            lines.forEach { Text(text = it, style = MaterialTheme.typography.body2) }
        }
        // The code button gets the copy callback together with the code and its button text.
        ReferralCodeComposable(onCopyClick, uiState.code, uiState.copyButtonText, Modifier.fillMaxWidth())()
        // The share label comes from the app's string resources, not from the state.
        Button(onClick = onShareClick, text = stringResource(R.string.share), modifier = Modifier.fillMaxWidth())
        // The footer is always drawn last, under the share button.
        Text(text = uiState.footer, style = MaterialTheme.typography.caption)
    }
}
