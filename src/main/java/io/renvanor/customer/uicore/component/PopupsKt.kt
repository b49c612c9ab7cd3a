/*
 * Builds a family of Compose popup cards that all end in one private layout, popupContent. That
 * layout stacks an emoji, a title, optional body text and an optional full-width button inside an
 * elevated Surface. alertPopup and annotatedMessagePopup are the two entry points into it,
 * differing only in whether the body is a String or an AnnotatedString; infoPopup passes null for
 * both button arguments, so no button is drawn. The remaining functions fill the texts from string
 * resources, resolved during composition by stringResource, and forward the caller's click
 * callback unchanged.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Forwards message as popupContent's subtitle, so the plain-String slot is filled and the
 * annotated slot keeps its null default. A button appears only when both buttonText and
 * onButtonClick are non-null; for example, buttonText "OK" with a null callback renders no button
 * at all.
 */
@Composable
fun alertPopup(
    emoji: String,
    title: String,
    message: String,
    buttonText: String?,
    onButtonClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    popupContent(
        emoji = emoji,
        title = title,
        subtitle = message,
        buttonText = buttonText,
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

/**
 * Because both button arguments are null, the button check in popupContent fails and the card
 * shows only emoji, title and message, with no in-card action.
 */
@Composable
fun infoPopup(
    emoji: String,
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    alertPopup(
        emoji = emoji,
        title = title,
        message = message,
        buttonText = null,
        onButtonClick = null,
        modifier = modifier,
    )
}

/**
 * Routes the text into popupContent's message parameter instead of subtitle, so the spans and
 * styles carried by the AnnotatedString reach the Text; subtitle stays null.
 */
@Composable
fun annotatedMessagePopup(
    emoji: String,
    title: String,
    message: AnnotatedString,
    buttonText: String?,
    onButtonClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    popupContent(
        emoji = emoji,
        title = title,
        message = message,
        buttonText = buttonText,
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

/**
 * The default message is resolved only when the caller omits it; a supplied message replaces the
 * body while emoji, title and button label still come from the generic error resources. The
 * callback is non-null and stringResource yields a String, so the button is always shown.
 */
@Composable
fun genericErrorPopup(
    message: String = stringResource(id = R.string.common_generic_error_message),
    modifier: Modifier = Modifier,
    onTryAgainClicked: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_generic_error_emoji),
        title = stringResource(id = R.string.common_generic_error_title),
        message = message,
        buttonText = stringResource(id = R.string.common_generic_error_button),
        onButtonClick = onTryAgainClicked,
        modifier = modifier,
    )
}

/**
 * Unlike genericErrorPopup, all four texts are fixed resources; callers vary only the modifier and
 * the callback.
 */
@Composable
fun connectionErrorPopup(
    modifier: Modifier = Modifier,
    onTryAgainClicked: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_connection_error_emoji),
        title = stringResource(id = R.string.common_connection_error_title),
        message = stringResource(id = R.string.common_connection_error_message),
        buttonText = stringResource(id = R.string.common_connection_error_button),
        onButtonClick = onTryAgainClicked,
        modifier = modifier,
    )
}

/**
 * Same shape as connectionErrorPopup, drawing every text from the timeout error resources.
 */
@Composable
fun timeoutErrorPopup(
    modifier: Modifier = Modifier,
    onTryAgainClicked: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_timeout_error_emoji),
        title = stringResource(id = R.string.common_timeout_error_title),
        message = stringResource(id = R.string.common_timeout_error_message),
        buttonText = stringResource(id = R.string.common_timeout_error_button),
        onButtonClick = onTryAgainClicked,
        modifier = modifier,
    )
}

/**
 * Clicking only invokes onButtonClick; whatever the button label promises must be carried out by
 * that callback.
 */
@Composable
fun locationNotGivenPopup(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_location_not_given_error_emoji),
        title = stringResource(id = R.string.common_location_not_given_error_title),
        message = stringResource(id = R.string.common_location_not_given_error_message),
        buttonText = stringResource(id = R.string.common_location_not_given_error_go_to_settings),
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

/**
 * All texts are fixed; the button is always drawn because the callback is required.
 */
@Composable
fun userNotFoundPopup(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_user_not_found_error_emoji),
        title = stringResource(id = R.string.common_user_not_found_error_title),
        message = stringResource(id = R.string.common_user_not_found_error_description),
        buttonText = stringResource(id = R.string.common_user_not_found_error_continue),
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

/**
 * Shares its emoji, title and button resources with phoneAlreadyUsedMessagePopup; the two differ
 * only in the body, a fixed description resource here versus a caller-built AnnotatedString there.
 */
@Composable
fun signupPhoneAlreadyUsedPopup(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.signup_phone_already_used_pop_up_emoji),
        title = stringResource(id = R.string.signup_phone_already_used_pop_up_title),
        message = stringResource(id = R.string.signup_phone_already_used_pop_up_description),
        buttonText = stringResource(id = R.string.signup_phone_already_used_pop_up_continue),
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

/**
 * Goes through annotatedMessagePopup so the caller's styled message keeps its annotations.
 */
@Composable
fun phoneAlreadyUsedMessagePopup(
    message: AnnotatedString,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    annotatedMessagePopup(
        emoji = stringResource(id = R.string.signup_phone_already_used_pop_up_emoji),
        title = stringResource(id = R.string.signup_phone_already_used_pop_up_title),
        message = message,
        buttonText = stringResource(id = R.string.signup_phone_already_used_pop_up_continue),
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

@Composable
fun forceUpdatePopup(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_app_force_update_emoji),
        title = stringResource(id = R.string.force_update_title),
        message = stringResource(id = R.string.force_update_description),
        buttonText = stringResource(id = R.string.force_update_button),
        onButtonClick = onButtonClick,
        modifier = modifier,
    )
}

/**
 * Reuses the connection error emoji resource; the button label comes from
 * home_delivery_select_another_address, and the click just calls onTryAgainClicked.
 */
@Composable
fun homeDeliveryUnavailablePopup(
    modifier: Modifier = Modifier,
    onTryAgainClicked: () -> Unit
) {
    alertPopup(
        emoji = stringResource(id = R.string.common_connection_error_emoji),
        title = stringResource(id = R.string.home_delivery_delivery_unavailable),
        message = stringResource(id = R.string.home_delivery_notification),
        buttonText = stringResource(R.string.home_delivery_select_another_address),
        onButtonClick = onTryAgainClicked,
        modifier = modifier,
    )
}


/**
 * Built on infoPopup, so it takes no callback and never shows a button.
 */
@Composable
fun addressEmptyListPopup(modifier: Modifier = Modifier) {
    infoPopup(
        emoji = stringResource(id = R.string.address_empty_list_error_emoji),
        title = stringResource(id = R.string.address_empty_list_error_title),
        message = stringResource(id = R.string.address_empty_list_error_description),
        modifier = modifier,
    )
}

/**
 * subtitle and message are independent: if both are given both render, subtitle first, each
 * centred in body2; if neither is given, only emoji and title appear.
 */
@Composable
private fun popupContent(
    emoji: String,
    title: String,
    subtitle: String? = null,
    message: AnnotatedString? = null,
    buttonText: String?,
    onButtonClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Read once for the elevation; the nested code reads LocalJungleDimensions.current again,
    // which resolves to the same value within this composition scope.
    val dimensions = LocalJungleDimensions.current
    Surface(
        modifier = modifier,
        elevation = dimensions.elevation1,
    ) {
        // background is applied before padding, so the surface colour also fills the padded border
        // rather than only the inner area.
        val colors = AppTheme.colors
        Column(
            modifier = Modifier
                .background(colors.surface, RectangleShape)
                .padding(LocalJungleDimensions.current.contentPadding)
        ) {
            // Centres the emoji and texts horizontally; the button sits outside this column and
            // spans the width through its own fillMaxWidth.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally)
            {
                Text(
                    textAlign = TextAlign.Center,
                    text = emoji,
                    style = MaterialTheme.typography.h1
                )
                // padding on an empty Spacer adds the amount on both sides, so the gap is twice
                // textSpacing; with 8.dp it takes 16.dp vertically.
                Spacer(modifier = Modifier.padding(LocalJungleDimensions.current.textSpacing))
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = title,
                    style = MaterialTheme.typography.h2,
                )
                // Drawn even when no subtitle or message follows, so a gap always remains below
                // the title.
                Spacer(modifier = Modifier.padding(LocalJungleDimensions.current.textSpacing))
                subtitle?.let {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        text = it,
                        style = MaterialTheme.typography.body2,
                    )
                }

                message?.let {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        text = it,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }

            // The top padding of grid3 separates the button from the text block; both arguments
            // must be present, otherwise nothing is added here.
            if (buttonText != null && onButtonClick != null) {
                Button(
                    text = buttonText,
                    onClick = onButtonClick,
                    modifier = Modifier
                        .padding(top = LocalJungleDimensions.current.grid3)
                        .fillMaxWidth(),
                )
            }
        }
    }
}
