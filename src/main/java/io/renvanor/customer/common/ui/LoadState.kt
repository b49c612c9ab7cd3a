package io.renvanor.customer.common.ui

/**
 * A blocking load a screen shows as its standard dialog; Idle shows none.
 */
sealed interface LoadState {
    object Idle : LoadState
}
