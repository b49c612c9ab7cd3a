/*
 * Builds the edit-profile screen in Compose: EditProfileScreen ties an EditProfileViewModel to the
 * UI, and EditProfileContent draws a form that holds no state and reads everything from an
 * EditProfileState. Data flows one way: the view model's state is collected and passed down, and
 * every edit, toggle, tap and back press goes back up as an EditProfileAction through
 * processAction. Navigation is not part of state: a one-time effect sends Load and then collects
 * navigationEvents, passing each event to the supplied navigation callbacks. A dialog driven by
 * state.dialogState is composed next to the content.
 */
package io.renvanor.customer.feature.profile.editprofile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.editprofile.components.DeleteAccountButton
import io.renvanor.customer.feature.profile.editprofile.components.EditProfileDialog
import io.renvanor.customer.feature.profile.editprofile.components.EditProfileField
import io.renvanor.customer.feature.profile.editprofile.components.EditProfileTextField
import io.renvanor.customer.feature.profile.editprofile.components.SubscribeConditionCheckbox
import io.renvanor.customer.feature.profile.editprofile.components.SurveysConditionCheckbox
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.FullScreenLoading
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Connects the view model to the UI and to navigation. The caller decides what navigating back and
 * opening phone verification mean.
 */
@Composable
fun EditProfileScreen(
    viewModel: EditProfileViewModel,
    navigateBack: () -> Unit,
    navigateToPhoneVerification: (String) -> Unit
) {
    // Keyed on Unit, so this runs once when the screen enters composition and does not restart on
    // recomposition. Load is sent before collecting, and collect suspends here for as long as the
    // screen stays composed. The collector keeps the navigation callbacks passed on that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.processAction(EditProfileAction.Load)
        viewModel.navigationEvents.collect(
            NavigationEventCollector(
                navigateBack = navigateBack,
                navigateToPhoneVerification = navigateToPhoneVerification
            )
        )
    }

    // Each new state value recomposes both the dialog and the content below.
    val state by viewModel.state.collectAsState()

    // Driven only by state.dialogState, and it reports its own actions through the same
    // processAction as the content.
    EditProfileDialog(
        dialogState = state.dialogState,
        processDialogAction = viewModel::processAction
    )
    // The content only reads state and reports actions, so it can be composed with any
    // EditProfileState and any action sink.
    EditProfileContent(state = state, onAction = viewModel::processAction)

    // System back does not leave the screen directly. It sends Close: with unsaved changes the
    // discard dialog asks first, otherwise the screen is popped when NavigateBack is emitted.
    BackHandler {
        viewModel.processAction(EditProfileAction.Close)
    }
}

/**
 * Lays out the form. Fields, checkboxes and buttons show exactly what state holds, so a change
 * appears only after onAction leads to a new state.
 */
@Composable
fun EditProfileContent(
    state: EditProfileState,
    onAction: (EditProfileAction) -> Unit
) {
    // The top bar's button also sends Save. Its handler is remembered with onAction as the key, so
    // a new one is built only when the callback passed in is no longer equal.
    Scaffold(
        modifier = Modifier
            .background(AppTheme.colors.background, RectangleShape),
        topBar = {
            val buttonLabel = stringResource(R.string.profile_button_edit_profile)

            TextButton(
                text = buttonLabel,
                onClick = remember(onAction) { EditProfileButtonHandler(onAction) }
            )
        },
        content = { innerPadding ->
            val focusManager = LocalFocusManager.current
            val interactionSource = remember { MutableInteractionSource() }

            // Tapping outside the fields clears the focus and hides the keyboard
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = ClearFocusAction(focusManager)
                    )
                    .background(AppTheme.colors.surface)
                    .padding(innerPadding)
                    .padding(LocalJungleDimensions.current.grid2)
                    .fillMaxSize()
            ) {
                // Scrolls with its own remembered scroll state. The Box's clickable is applied
                // before its padding, so taps in the padded area also clear focus.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .align(Alignment.TopCenter)
                ) {
                    // Each field reports edits and clearing as separate actions. The error shown
                    // comes from state and is not held by the field.
                    EditProfileTextField(
                        type = EditProfileField.FIRST_NAME,
                        value = state.firstName,
                        labelRes = state.firstNameError,
                        onValueChanged = { value -> onAction(EditProfileAction.FirstName.Changed(value)) },
                        onClear = { onAction(EditProfileAction.FirstName.Cleared) }
                    )

                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))

                    // Last name follows the same pattern as first name, with its own error from
                    // state.lastNameError.
                    EditProfileTextField(
                        type = EditProfileField.LAST_NAME,
                        value = state.lastName,
                        labelRes = state.lastNameError,
                        onValueChanged = { value -> onAction(EditProfileAction.LastName.Changed(value)) },
                        onClear = { onAction(EditProfileAction.LastName.Cleared) }
                    )

                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))

                    // The phone number is shown and sent exactly as typed. Any checking belongs to
                    // whoever handles PhoneNumber.Changed.
                    EditProfileTextField(
                        type = EditProfileField.PHONE_NUMBER,
                        value = state.phoneNumber,
                        labelRes = state.phoneNumberError,
                        onValueChanged = { value -> onAction(EditProfileAction.PhoneNumber.Changed(value)) },
                        onClear = { onAction(EditProfileAction.PhoneNumber.Cleared) }
                    )

                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))

                    // The email field uses state.emailError as its label resource in the same way.
                    EditProfileTextField(
                        type = EditProfileField.EMAIL,
                        value = state.email,
                        labelRes = state.emailError,
                        onValueChanged = { value -> onAction(EditProfileAction.Email.Changed(value)) },
                        onClear = { onAction(EditProfileAction.Email.Cleared) }
                    )

                    // The larger gap separates the personal fields from the consent switches.
                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

                    // Checked comes from state.marketingOptIn, so the box flips only when the new
                    // value comes back in state.
                    SubscribeConditionCheckbox(
                        checked = state.marketingOptIn,
                        onSubscribeConditionClicked = { enabled -> onAction(EditProfileAction.MarketingOptIn(enabled)) }
                    )

                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))

                    // The surveys checkbox is bound to pushNotificationsEnabled and sends
                    // PushNotifications with the value it reports.
                    SurveysConditionCheckbox(
                        checked = state.pushNotificationsEnabled,
                        onSurveysConditionClicked = { enabled -> onAction(EditProfileAction.PushNotifications(enabled)) }
                    )

                    // A wider gap sets the delete button apart from the consent switches.
                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

                    // Asks first: the delete dialog's confirm button deletes the account.
                    DeleteAccountButton(onClick = { onAction(EditProfileAction.DeleteAccount) })
                }

                // Sends Save, as the top bar does. It is enabled only when state.isSaveEnabled is
                // true and not while a save runs.
                val buttonLabel = stringResource(R.string.common_button_saves_changes)
                // This Button comes after the Column in the Box, so it is drawn over the column's
                // bottom wherever the two overlap. For example, if isSaveEnabled is true and
                // isSaving is true, the button is disabled.
                Button(
                    onClick = { onAction(EditProfileAction.Save) },
                    text = buttonLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    enabled = state.isSaveEnabled && !state.isSaving
                )

                // The loading view is the Box's last child, so it covers the fields and the save
                // button while isLoading is true.
                if (state.isLoading) {
                    FullScreenLoading()
                }
            }
        }
    )
}
