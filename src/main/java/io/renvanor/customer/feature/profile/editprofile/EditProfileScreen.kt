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
import io.renvanor.customer.feature.profile.editprofile.components.AddressOption
import io.renvanor.customer.feature.profile.editprofile.components.DeliveryInstructionsButton
import io.renvanor.customer.feature.profile.editprofile.components.ErrorBottomSheet
import io.renvanor.customer.feature.profile.editprofile.components.InputField
import io.renvanor.customer.feature.profile.editprofile.components.InputFieldType
import io.renvanor.customer.feature.profile.editprofile.components.IsDefaultCheckbox
import io.renvanor.customer.uicore.component.MushButton
import io.renvanor.customer.uicore.component.MushButtonType
import io.renvanor.customer.uicore.component.MushLoadingDialog
import io.renvanor.customer.uicore.component.MushTextButton
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.LocalMargins

@Composable
fun EditProfileScreen(
    viewModel: EditProfileViewModel,
    navigateBack: () -> Unit,
    navigateToPhoneVerification: (String) -> Unit
) {
    // Runs once while the screen is in composition. The fetch is dispatched first, then collect
    // suspends for the effect's lifetime, so anything placed after it never runs.
    LaunchedEffect(Unit) {
        viewModel.processAction(EditProfileAction.FetchProfile)
        viewModel.navigationEvents.collect(
            NavigationEventCollector(
                navigateBack = navigateBack,
                navigateToPhoneVerification = navigateToPhoneVerification
            )
        )
    }

    // Every field, error and flag below is read from this one state snapshot.
    val state by viewModel.state.collectAsState()

    // Driven only by state.error, and it reports its own actions through the same processAction as
    // the content.
    ErrorBottomSheet(
        uiError = state.error,
        onAction = viewModel::processAction
    )
    EditProfileContent(state = state, onAction = viewModel::processAction)

    // System back does not leave the screen directly. It asks for a save, and the screen is popped
    // only when ProfileSaved is emitted. If no such event arrives, back does nothing visible.
    BackHandler {
        viewModel.processAction(EditProfileAction.SaveProfile)
    }
}

@Composable
fun EditProfileContent(
    state: EditProfileState,
    onAction: (EditProfileAction) -> Unit
) {
    Scaffold(
        modifier = Modifier
            .background(AppTheme.colors.screenBackground, RectangleShape)
            .expose(),
        topBar = {
            val buttonLabel = stringResource(R.string.profile_button_edit_profile)

            MushTextButton(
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
                    .background(AppTheme.colors.contentBackground)
                    .padding(innerPadding)
                    .padding(LocalMargins.current.lMedium)
                    .fillMaxSize()
            ) {
                // The save button and loading dialog are drawn in the same Box after this column,
                // so they are layered above it.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .align(Alignment.TopCenter)
                ) {
                    // Each field reports edits and error dismissal as separate actions. The error
                    // shown comes from state and is not held by the field.
                    InputField(
                        type = InputFieldType.FIRST_NAME,
                        value = state.firstName,
                        errorMessage = state.firstNameError,
                        onValueChanged = { value -> onAction(EditProfileAction.FirstNameChanged(value)) },
                        onDismissError = { onAction(EditProfileAction.FirstNameErrorDismissed) }
                    )

                    Spacer(modifier = Modifier.height(LocalMargins.current.lXSmall))

                    InputField(
                        type = InputFieldType.LAST_NAME,
                        value = state.lastName,
                        errorMessage = state.lastNameError,
                        onValueChanged = { value -> onAction(EditProfileAction.LastNameChanged(value)) },
                        onDismissError = { onAction(EditProfileAction.LastNameErrorDismissed) }
                    )

                    Spacer(modifier = Modifier.height(LocalMargins.current.lXSmall))

                    InputField(
                        type = InputFieldType.PHONE_NUMBER,
                        value = state.phoneNumber,
                        errorMessage = state.phoneNumberError,
                        onValueChanged = { value -> onAction(EditProfileAction.PhoneNumberChanged(value)) },
                        onDismissError = { onAction(EditProfileAction.PhoneNumberErrorDismissed) }
                    )

                    Spacer(modifier = Modifier.height(LocalMargins.current.lXSmall))

                    InputField(
                        type = InputFieldType.EMAIL,
                        value = state.email,
                        errorMessage = state.emailError,
                        onValueChanged = { value -> onAction(EditProfileAction.EmailChanged(value)) },
                        onDismissError = { onAction(EditProfileAction.EmailErrorDismissed) }
                    )

                    // The larger gap separates the personal fields from the address section.
                    Spacer(modifier = Modifier.height(LocalMargins.current.lMedium))

                    AddressOption(
                        addressOption = state.addressOption,
                        onSelectAddressOption = { option -> onAction(EditProfileAction.SelectAddressOption(option)) }
                    )

                    Spacer(modifier = Modifier.height(LocalMargins.current.lXSmall))

                    IsDefaultCheckbox(
                        isDefault = state.isDefaultAddress,
                        onDefaultValueChanged = { isDefault -> onAction(EditProfileAction.SelectDefaultAddress(isDefault)) }
                    )

                    Spacer(modifier = Modifier.height(LocalMargins.current.lMedium))

                    DeliveryInstructionsButton { onAction(EditProfileAction.DeliveryInstructions) }
                }

                // Sends SaveChangesClicked, a different action from the SaveProfile sent by back
                // and the top bar. It is enabled only when state.isSaveEnabled is true, and it
                // shows a spinner while isSaving.
                val buttonLabel = stringResource(R.string.common_button_saves_changes)
                MushButton(
                    onClick = { onAction(EditProfileAction.SaveChangesClicked) },
                    text = buttonLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    type = MushButtonType.PRIMARY,
                    enabled = state.isSaveEnabled,
                    isLoading = state.isSaving
                )

                // Drawn last in the Box, so it covers the form while state.isLoading is true.
                if (state.isLoading) {
                    MushLoadingDialog()
                }
            }
        }
    )
}
