package io.renvanor.customer.feature.profile.summary.presentation

/**
 * The FAQ link: not requested yet, loaded, or not available.
 */
sealed class FaqUrlState {
    object Default : FaqUrlState()
    data class Url(val url: String) : FaqUrlState()
    object Unavailable : FaqUrlState()
}
