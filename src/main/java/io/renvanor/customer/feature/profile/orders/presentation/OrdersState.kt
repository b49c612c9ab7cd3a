/*
 * Models what the profile's orders tab can show: loading, a list of order summary cards, or one of
 * two fixed messages.
 */
package io.renvanor.customer.feature.profile.orders.presentation

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel

sealed interface OrdersState {

    object Loading : OrdersState

    data class Content(
        val latestOrders: List<OrderSummaryCardUiModel>,
    ) : OrdersState

    /**
     * Each message object carries its emoji text and its title, subtitle and button string
     * resources, so the UI can render Empty and LoadError from the same fields.
     */
    sealed class OrdersMessage(
        val emoji: String,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @StringRes val buttonRes: Int,
    ) : OrdersState {

        object Empty : OrdersMessage(
            emoji = "\uD83D\uDED2",
            titleRes = R.string.profile_orders_empty_title,
            subtitleRes = R.string.profile_orders_empty_subtitle,
            buttonRes = R.string.profile_orders_empty_button,
        )

        /**
         * Unlike Empty, this message reuses the app-wide generic error button text.
         */
        object LoadError : OrdersMessage(
            emoji = "\uD83D\uDE48",
            titleRes = R.string.profile_orders_load_error_title,
            subtitleRes = R.string.profile_orders_load_error_subtitle,
            buttonRes = R.string.common_generic_error_button,
        )
    }
}

/** The orders tab's state under the name the profile screen hands it on by. */
typealias ProfileSummarySelectedCSState = OrdersState
