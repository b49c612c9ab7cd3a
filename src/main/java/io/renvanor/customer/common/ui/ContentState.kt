package io.renvanor.customer.common.ui

/**
 * Whether a screen's content is still loading; the view models start it as Loading or Default.
 */
sealed interface ContentState {
    object Default : ContentState

    object Loading : ContentState
}
