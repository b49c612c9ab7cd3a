/*
 * Routes checkout navigation events to the screen's callbacks. The extension function collects the
 * view model's effects flow with a CheckoutEventCollector, which holds the callbacks, context,
 * snackbar host and activity-result launcher, and maps each event type to one of them. Events are
 * handled one at a time and in order, because each emit must return before the next value is
 * collected.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material.SnackbarHostState
import com.dravirel.getgoodys.R
import kotlinx.coroutines.flow.FlowCollector

@Suppress("LongMethod")
internal suspend fun CheckoutViewModel.checkoutEffectCoroutine(
    context: Context,
    onFinish: () -> Unit,
    onRedirectByPost: (String, String) -> Unit,
    onRedirectByGet: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    onNavigateBack: () -> Unit,
    onSuccess: () -> Unit,
    intentSenderLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    onCancel: () -> Unit,
    onAuthResult: (String, Boolean) -> Unit
) {
    // Returns only when the effects flow completes or the calling coroutine is cancelled. A new
    // collector is built for each call, so it always uses the callbacks passed to this call.
    effects.collect(
        CheckoutEventCollector(
            context = context,
            onFinish = onFinish,
            onRedirectByPost = onRedirectByPost,
            onRedirectByGet = onRedirectByGet,
            snackbarHostState = snackbarHostState,
            onNavigateBack = onNavigateBack,
            onSuccess = onSuccess,
            intentSenderLauncher = intentSenderLauncher,
            onCancel = onCancel,
            onAuthResult = onAuthResult
        )
    )
}

internal class CheckoutEventCollector(
    private val context: Context,
    private val onFinish: () -> Unit,
    private val onRedirectByPost: (String, String) -> Unit,
    private val onRedirectByGet: (String) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val onNavigateBack: () -> Unit,
    private val onSuccess: () -> Unit,
    private val intentSenderLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val onCancel: () -> Unit,
    private val onAuthResult: (String, Boolean) -> Unit
) : FlowCollector<CheckoutNavigationEvent> {
    /**
     * Each event brings its own data to a callback: the redirect URL and post body, the order id
     * and challenge-badge flag, or the payment intent. That intent's IntentSender is wrapped in a
     * request for the launcher, and the launcher delivers the result to its own callback.
     */
    override suspend fun emit(value: CheckoutNavigationEvent) {
        when (value) {
            is CheckoutNavigationEvent.ContinueEvent -> onFinish()

            is CheckoutNavigationEvent.PostRedirectWebview ->
                onRedirectByPost(value.redirectUrl, value.postData)

            is CheckoutNavigationEvent.GetRedirectWebview -> onRedirectByGet(value.url)

            is CheckoutNavigationEvent.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed, so later events wait
                // behind it. The message is the checkout screen's text for an error.
                snackbarHostState.showSnackbar(message = context.getString(R.string.common_error_something_wrong))
            }

            is CheckoutNavigationEvent.BackEvent -> onNavigateBack()

            is CheckoutNavigationEvent.GoToGooglePayScreen ->
                intentSenderLauncher.launch(
                    IntentSenderRequest.Builder(value.intent.intentSender).build()
                )

            // CancelEvent is matched by equality with that one value rather than by type check.
            CheckoutNavigationEvent.CancelEvent -> onCancel()
            is CheckoutNavigationEvent.GoToThankYouScreen ->
                onAuthResult(value.orderId, value.showChallengeBadge)
        }
    }
}
