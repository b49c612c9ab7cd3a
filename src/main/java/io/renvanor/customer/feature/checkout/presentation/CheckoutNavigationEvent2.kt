/*
 * Defines the events checkout emits toward navigation and the UI: close, back, continue, the
 * Google Pay PendingIntent, the thank-you screen with order id and badge flag, two webview
 * redirects and snackbars.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.app.PendingIntent
import io.renvanor.customer.core.snackbar.SnackbarEvent

sealed class CheckoutNavigationEvent2 {
    object CloseEvent : CheckoutNavigationEvent2()
    object BackEvent : CheckoutNavigationEvent2()
    object ContinueEvent : CheckoutNavigationEvent2()
    data class GoToGooglePayScreen(val intent: PendingIntent) : CheckoutNavigationEvent2()
    data class GoToThankYouScreen(val orderId: String, val showChallengeBadge: Boolean) : CheckoutNavigationEvent2()
    /**
     * The POST redirect carries a body alongside its URL, while GetRedirectWebview carries only a
     * URL.
     */
    data class PostRedirectWebview(val redirectUrl: String, val postData: String): CheckoutNavigationEvent2()
    data class GetRedirectWebview(val url: String) : CheckoutNavigationEvent2()
    data class ShowSnackbar(val snackbarType: SnackbarEvent) : CheckoutNavigationEvent2()
}
