/*
 * Builds error bodies for screens and dialogs from four string resources: an emoji, a title, a
 * message and a button label, stacked and centred. GenericError and NoInternetError only choose
 * the resource set and hand it to the private ErrorBody, which does all the layout. Buttoned1Body
 * and Buttoned2Body forward to those two, so a change to either body's text or layout appears
 * under both of its names.
 */
package io.renvanor.customer.uicore.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/** Body for an unknown error: emoji, title, message and a retry button calling [callToActionOnClick]. */
@Composable
fun GenericError(modifier: Modifier = Modifier, callToActionOnClick: () -> Unit) {
    // Resources are passed by position in ErrorBody's order (emoji, title, message, button), so
    // swapping two of them silently shows the wrong text.
    ErrorBody(
        modifier,
        R.string.common_generic_error_emoji,
        R.string.common_generic_error_title,
        R.string.common_generic_error_message,
        R.string.common_generic_error_button,
        callToActionOnClick
    )
}

/** Body for a connection error: emoji, title, message and a retry button calling [callToActionOnClick]. */
@Composable
fun NoInternetError(modifier: Modifier = Modifier, callToActionOnClick: () -> Unit) {
    ErrorBody(
        modifier,
        R.string.common_connection_error_emoji,
        R.string.common_connection_error_title,
        R.string.common_connection_error_message,
        R.string.common_connection_error_button,
        callToActionOnClick
    )
}

/** The error dialog's names for the same two bodies. */
@Composable
fun Buttoned1Body(modifier: Modifier = Modifier, onButtonClick: () -> Unit) = GenericError(modifier, onButtonClick)

@Composable
fun Buttoned2Body(modifier: Modifier = Modifier, onButtonClick: () -> Unit) = NoInternetError(modifier, onButtonClick)

@Composable
private fun ErrorBody(
    modifier: Modifier,
    @StringRes emoji: Int,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes button: Int,
    onButtonClick: () -> Unit
) {
    // The gap between all four items comes from the theme's grid2 through spacedBy, so every pair
    // gets the same spacing without any spacers.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2)
    ) {
        Text(text = stringResource(emoji), style = MaterialTheme.typography.h1)
        Text(text = stringResource(title), style = MaterialTheme.typography.h2, textAlign = TextAlign.Center)
        Text(text = stringResource(message), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        // The button spans the column's full width while the texts stay centred; onButtonClick is
        // the only action the body exposes.
        Button(onClick = onButtonClick, text = stringResource(button), modifier = Modifier.fillMaxWidth())
    }
}
