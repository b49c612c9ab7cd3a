/*
 * Picks a message banner for a snackbar from a string key: the key is compared with the runtime
 * class name of each listed SnackbarEvent value, and a match fixes both the message resource and
 * an error, success or info status. A key that matches none is treated as free text and passed as
 * the format argument of the minimum-quantity message. Every branch shares one padded modifier and
 * hands the caller's dismiss callback straight to MessageBanner.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.uicore.component.MessageBanner
import io.renvanor.customer.uicore.component.NotificationStatus
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Callers must pass exactly the class name string the intended SnackbarEvent value reports, since
 * matching is plain string equality; offset is read as dp, so 8f gives 8.dp above and below.
 */
@Composable
fun StyledSnackbar(
    snackbarStyleValue: String, dismiss: () -> Unit, offset: Float
) {
    // Read from a composition local, so horizontal padding follows whatever dimensions the
    // surrounding theme provides.
    val grid2 = LocalJungleDimensions.current.grid2
    val modifier = Modifier
        .padding(horizontal = grid2, vertical = offset.dp)
    // Branches are checked top to bottom with equals, so if two listed events ever reported the
    // same class name only the earlier branch would render.
    when (snackbarStyleValue) {
        // A Loading key shows the automatic-logout text with error status.
        SnackbarEvent.Loading.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.common_logged_out_automatically),
                dismiss = dismiss)
        }

        SnackbarEvent.Retry.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.checkout_basket_errors_courier_not_available),
                dismiss = dismiss)
        }

        SnackbarEvent.Undo.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.checkout_basket_errors_weight_limit),
                dismiss = dismiss)
        }

        // An Error key renders with success status and the card-deleted text.
        SnackbarEvent.Error.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.SUCCESS,
                message = stringResource(id = R.string.payments_view_card_toast_card_deleted),
                dismiss = dismiss)
        }

        // A Success key renders with error status and the address-delete failure text.
        SnackbarEvent.Success.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.address_edit_delete_selected_address_error),
                dismiss = dismiss)
        }

        // Cancelled through Hidden all use success status, each with its own confirmation text.
        SnackbarEvent.Cancelled.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.SUCCESS,
                message = stringResource(id = R.string.profile_referral_copy_to_clipboard),
                dismiss = dismiss)
        }

        SnackbarEvent.Swiped.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.SUCCESS,
                message = stringResource(id = R.string.common_account_deleted),
                dismiss = dismiss)
        }

        SnackbarEvent.Replaced.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.SUCCESS,
                message = stringResource(id = R.string.edit_profile_profile_updated),
                dismiss = dismiss)
        }

        SnackbarEvent.Queued.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.SUCCESS,
                message = stringResource(id = R.string.address_delete_toast_message),
                dismiss = dismiss)
        }

        SnackbarEvent.Hidden.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.SUCCESS,
                message = stringResource(id = R.string.profile_promo_code_applied_title),
                dismiss = dismiss)
        }

        // Timeout, ActionClicked and Info are the only listed keys with info status; every other
        // listed key is error or success.
        SnackbarEvent.Timeout.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.INFO,
                message = stringResource(
                    id = R.string.search_suggest_products_snackbar
                ),
                dismiss = dismiss)
        }

        SnackbarEvent.ActionClicked.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.INFO,
                message = stringResource(
                    id = R.string.common_max_quantity_alert
                ),
                dismiss = dismiss)
        }

        // Dismissed and Shown give the generic connection and something-went-wrong errors.
        SnackbarEvent.Dismissed.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.common_error_connection),
                dismiss = dismiss)
        }

        SnackbarEvent.Shown.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.common_error_something_wrong),
                dismiss = dismiss)
        }

        // A Warning key reuses the out-of-stock sheet title as its error text.
        SnackbarEvent.Warning.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.ERROR,
                message = stringResource(id = R.string.banner_out_of_stock_bottom_sheet_title),
                dismiss = dismiss)
        }

        SnackbarEvent.Info.javaClass.name -> {
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.INFO,
                message = stringResource(id = R.string.checkout_delivery_type_charter_free_info),
                dismiss = dismiss)
        }

        else -> {
            // Any string that is none of the listed class names, a misspelled one included, ends
            // up here: the key itself is supplied as the format argument, so passing "3" gives
            // that text to the minimum-quantity message, shown with info status.
            MessageBanner(
                modifier = modifier,
                status = NotificationStatus.INFO,
                message = stringResource(R.string.common_min_quantity_snackbar, snackbarStyleValue),
                dismiss = dismiss)
        }
    }
}
