package io.renvanor.customer.feature.orders.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel

/**
 * Immutable UI state for Order History screen using sealed interface
 *
 * This sealed interface represents all possible states of the current orders screen,
 * ensuring type-safe handling of loading, content, and error states.
 *
 * **State Transitions:**
 * - Loading → Content: API fetch successful
 * - Loading → ErrorState.LoadFailed: API fetch failed
 * - Content → Content: Polling refresh (updates orders list)
 * - Content → ErrorState.LoadFailed: Polling failed after initial content load
 */
sealed interface CurrentOrdersUiState {

    /**
     * Initial state, kept until the first current-orders result is published.
     */
    object Loading : CurrentOrdersUiState
    /**
     * An empty list is still Content, not an error, so the screen can show no current orders.
     */
    data class Content(
        val currentOrders: List<OrderSummaryCardUiModel>
    ) : CurrentOrdersUiState

    /**
     * Every error case shares the same emoji, title, subtitle and button resources, since they are
     * fixed here in the base class.
     */
    sealed class ErrorState : CurrentOrdersUiState {

        /**
         * The only error case; a failed fetch always lands here, whether or not Content was shown
         * before.
         */
        object LoadFailed : ErrorState()

        /**
         * Emoji shown with the error
         */
        val message: String = "\uD83D\uDE48"

        /**
         * Error title
         */
        val titleRes: Int = R.string.profile_orders_load_error_title

        /**
         * Error subtitle
         */
        val subtitleRes: Int = R.string.profile_orders_load_error_subtitle

        /**
         * Error button text
         */
        val buttonTextRes: Int = R.string.common_generic_error_button
    }
}
