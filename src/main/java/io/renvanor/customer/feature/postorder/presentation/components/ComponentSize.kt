/*
 * Two size modes, full screen or small, for post-order components.
 */
package io.renvanor.customer.feature.postorder.presentation.components

enum class ComponentSize {
    FULL_SCREEN,
    SMALL,
}
