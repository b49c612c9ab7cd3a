/*
 * Shows a sign-up error popup saying the given e-mail is already in use. It fills the localized
 * message with the e-mail and hands that text to the shared phoneAlreadyUsedMessagePopup
 * component.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation.components

import androidx.appcompat.resources.c
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.phoneAlreadyUsedMessagePopup

/**
 * onClick is used only as the popup's button callback, so closing or reacting to the popup is left
 * to the caller.
 */
@Composable
fun EmailAlreadyUsedMessage(email: String, onClick: () -> Unit) {
    // The e-mail inside the formatted message is rendered with its own font weight
    phoneAlreadyUsedMessagePopup(
        c.q(
            stringResource(R.string.signup_email_already_used_error_description, email),
            email,
            SpanStyle(fontWeight = FontWeight.Bold)
        ),
        onButtonClick = onClick
    )
}
