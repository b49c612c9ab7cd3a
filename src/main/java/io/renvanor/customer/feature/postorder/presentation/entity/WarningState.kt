/*
 * A map warning: either none, or a not-recently-updated notice carrying its display text.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

sealed interface WarningState {
    object NoWarning : WarningState
    data class NotUpdatedRecently(val warning: String) : WarningState
}
