/*
 * Builds the promo code entry sheet: a title, a subtitle, a text field and an apply button. All
 * state comes from the caller, which passes in the code, the error, the enabled flag and a
 * FocusRequester, and is told about each edit and click. PromoCodeApplyButton fits the field's
 * trailing content slot and takes the same FocusRequester. That requester is attached to the
 * field, the error effect requests focus through it, and the apply button frees it before running
 * its click.
 */
package io.renvanor.customer.feature.purchasing.common.component.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.component.CustomerTextFieldSimple as CustomerTextField
import io.renvanor.customer.uicore.component.LegacySheetContent
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PromoCodeBottomSheetContent(
    modifier: Modifier = Modifier,
    promoCode: String?,
    error: String?,
    onValueChange: (String) -> Unit,
    buttonClick: () -> Unit,
    isButtonEnabled: Boolean,
    content: @Composable (() -> Unit)? = null,
    focusRequester: FocusRequester
) {
    val focusManager = LocalFocusManager.current

    LegacySheetContent(
        modifier = modifier,
        title = stringResource(id = R.string.checkout_add_promo_code_title)
    ) {
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
        Text(
            text = stringResource(id = R.string.checkout_add_promo_code_subtitle),
            style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

        CustomerTextField(
            value = promoCode?:"",
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = stringResource(id = R.string.checkout_promo_code_title),
            isError = error!=null,
            helperText = error?:"",
            trailingIcon = content,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) })
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

        Button(
            text = stringResource(id = R.string.checkout_apply_promo_code_button),
            onClick = { buttonClick() },
            modifier = Modifier.fillMaxWidth(),
            enabled = isButtonEnabled
        )

        // Move focus back to the field whenever an error is shown
        LaunchedEffect(key1 = error) {
            // The effect restarts only when the error value changes, so the same error arriving
            // twice refocuses once. A null or empty error never requests focus. The requester is
            // already attached through the field's modifier by the time the effect runs.
            if (!error.isNullOrEmpty()) {
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * The promo code field's trailing piece: a spinner while the code is being applied, otherwise the
 * apply action, which takes the focus from the field first.
 */
@Composable
fun PromoCodeApplyButton(
    isLoading: Boolean,
    focusRequester: FocusRequester,
    onClick: () -> Unit
) {
    // While loading, the spinner replaces the button, so the apply action cannot be tapped again
    // until isLoading turns false.
    if (isLoading) {
        TintedLoadingIndicator(
            color = AppTheme.colors.primary,
            modifier = Modifier.size(LocalJungleDimensions.current.grid4)
        )
    } else {
        // Focus is released before the caller's onClick runs, so the handler acts after the field
        // has let go of focus.
        TextButton(
            onClick = {
                focusRequester.freeFocus()
                onClick()
            },
            text = stringResource(id = R.string.checkout_apply_promo_code_button),
            variant = ButtonVariant.VARIANT
        )
    }
}
