/*
 * Immutable visibility flags; by default the web view is shown and loading hidden.
 */
package io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model

data class AdyenRedirectState(
    val isWebViewVisible: Boolean = true,
    val isLoadingVisible: Boolean = false
)
