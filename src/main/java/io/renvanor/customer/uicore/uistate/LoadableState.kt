/*
 * Pairs a loading flag with content; both fields are mutable.
 */
package io.renvanor.customer.uicore.uistate

data class LoadableState<T>(
    var isLoading: Boolean,
    var content: T,
)
