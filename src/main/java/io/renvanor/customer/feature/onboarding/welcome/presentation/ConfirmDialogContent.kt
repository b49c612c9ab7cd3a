/*
 * Draws the terms dialog's confirm control through x0.b, with a test tag, ConfirmButtonContent as
 * its content and a click callback from ConfirmDialogAction.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.material.x0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag

@Composable
fun ConfirmDialogContent(
    isButtonEnabled: State<Boolean>,
    onStateChange: (TermsAndConditionsState) -> Unit,
    state: TermsAndConditionsState,
    isLoading: State<Boolean>,
    isPhoneValid: State<Boolean>
) {
    // Reading isButtonEnabled.value here makes this composable recompose whenever that State
    // changes, so the enabled flag passed to x0.b follows it.
    x0.b(
        onClick = remember(onStateChange, state, isButtonEnabled, isLoading, isPhoneValid) {
            ConfirmDialogAction(
                onStateChange = onStateChange,
                state = state,
                isPhoneValid = isPhoneValid,
                isLoading = isLoading,
                isButtonEnabled = isButtonEnabled
            )
        },
        modifier = Modifier.testTag(stringResource(R.string.test_tag_dialog_confirm_Button)),
        enabled = isButtonEnabled.value,
        content = ConfirmButtonContent
    )
}
