package io.renvanor.customer.common.ui

/**
 * What a screen shows as a whole; SearchViewModel starts in Loading.
 */
sealed interface ScreenState {
    object Loading : ScreenState
}
