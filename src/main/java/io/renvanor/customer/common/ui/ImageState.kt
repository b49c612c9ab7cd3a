package io.renvanor.customer.common.ui

/**
 * Loading state of a screen's header image.
 */
sealed interface ImageState {
    object Loading : ImageState
}
