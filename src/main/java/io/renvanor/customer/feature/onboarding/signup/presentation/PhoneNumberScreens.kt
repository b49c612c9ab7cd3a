/*
 * Composables for the phone-number step of signup. PhoneNumberScreen collects the view model's
 * state, expects it to be Content, and passes the phone-number form state, the country-change
 * callback and processAction to PhoneNumberContent. PhoneNumberContent lays out the header, the
 * field and a continue button in a scrolling column. PhoneNumberField adapts the shared common
 * field by wrapping each of its callbacks in a SignupAction.PhoneNumberAction. The continue button
 * is enabled only while the form reports isValid, and shows loading while formLoading is set.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun PhoneNumberField(
    form: PhoneNumberForm,
    onAction: (SignupAction.PhoneNumberAction) -> Unit,
    onCountryChangeClick: () -> Unit,
) {
    // The focus manager is captured so that pressing Done clears focus before PhoneNumberSubmitted
    // is sent.
    val focusManager = LocalFocusManager.current
    // The fully qualified name selects the shared common component, which has the same simple name
    // as this function.
    io.renvanor.customer.feature.onboarding.common.presentation.components.PhoneNumberField(
        phoneNumberForm = form,
        onCountryClick = onCountryChangeClick,
        onPhoneNumberChange = {
            onAction.invoke(SignupAction.PhoneNumberAction.PhoneNumberChanged(it))
        },
        onPhoneNumberFocus = {
            onAction.invoke(SignupAction.PhoneNumberAction.PhoneNumberFocused)
        },
        onHitKeyboardDone = {
            focusManager.clearFocus()
            onAction.invoke(SignupAction.PhoneNumberAction.PhoneNumberSubmitted)
        },
    )
}

/**
 * A title in the h1 style, a grid2 gap, then a description in body2 recoloured with
 * primaryVariant.
 */
@Composable
fun PhoneNumberHeader() {
    Text(
        text = stringResource(id = R.string.signup_phone_title),
        style = MaterialTheme.typography.h1,
    )
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
    Text(
        text = stringResource(id = R.string.signup_phone_description),
        style = MaterialTheme.typography.body2.copy(
            color = AppTheme.colors.primaryVariant,
        ),
    )
}

@Composable
fun PhoneNumberContent(
    state: PhoneNumberFormState,
    onPrefixFieldClick: () -> Unit,
    onProcessAction: (SignupAction.PhoneNumberAction) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val dimensions = LocalJungleDimensions.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.grid3, vertical = dimensions.grid1)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The header and field are grouped in one child, so SpaceBetween spaces that group and the
        // button as two items.
        Column {
            PhoneNumberHeader()

            Spacer(modifier = Modifier.height(dimensions.grid3))

            PhoneNumberField(
                form = state.phoneNumberForm,
                onAction = onProcessAction,
                onCountryChangeClick = onPrefixFieldClick,
            )
        }

        Spacer(modifier = Modifier.height(dimensions.grid3))

        // The click handler receives the focus manager and the same action callback that the field
        // uses.
        Button(
            onClick = FocusClearAction(focusManager, onProcessAction),
            text = stringResource(id = R.string.common_button_continue),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.phoneNumberForm.isValid,
            loading = state.formLoading,
        )
    }
}

@Composable
fun PhoneNumberScreen(
    viewModel: SignupViewModel,
    onCountryChangeClick: () -> Unit,
) {
    // The cast throws if the state is any SignupState other than Content, so this screen must only
    // be shown while the view model holds Content.
    val state = viewModel.stateFlow.collectAsState().value as SignupState.Content
    // viewModel::processAction is passed where a PhoneNumberAction handler is expected, so
    // phone-number actions reach the view model unchanged.
    PhoneNumberContent(
        state.phoneNumberFormState,
        onCountryChangeClick,
        viewModel::processAction,
    )
}
