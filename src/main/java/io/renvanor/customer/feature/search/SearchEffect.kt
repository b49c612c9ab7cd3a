/*
 * One-shot signals to the screen: navigate back, or a search was submitted.
 */
package io.renvanor.customer.feature.search

sealed class SearchEffect {
    object NavigateBack : SearchEffect()
    object SearchSubmitted : SearchEffect()
}
