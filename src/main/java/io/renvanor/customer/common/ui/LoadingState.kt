/*
 * A two-state marker for whether content is still loading or has loaded.
 */
package io.renvanor.customer.common.ui

sealed interface LoadingState {
    object Loading : LoadingState
    object Loaded : LoadingState
}
