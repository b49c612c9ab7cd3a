/*
 * Builds the welcome screen: a scrolling form with a title, phone number entry, social sign-in
 * buttons and a guest link, hosted in a country picker bottom sheet scaffold. Each child turns
 * user input into WelcomeAction values sent through one processAction callback, which
 * WelcomeScreen binds to the view model. WelcomeScreen collects two state flows, one for the form
 * and flags and one for dialog state, and collects one-off navigation events through
 * NavigationEventCollector while the lifecycle is at least STARTED. Autofill consent, the Google
 * launcher and the loading dialog are composed only while their state allows.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.common.extensions.testTag as addTestTag
import io.renvanor.common.phoneautofill.PhoneNumberConsent
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.feature.onboarding.common.presentation.CountryPickerBottomSheetScaffold
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState
import io.renvanor.customer.feature.onboarding.common.presentation.components.ErrorDialog as ErrorDialogComponent
import io.renvanor.customer.feature.onboarding.common.presentation.components.PhoneNumberField
import io.renvanor.customer.feature.onboarding.welcome.presentation.components.EmailAlreadyUsedMessage
import io.renvanor.customer.feature.onboarding.welcome.presentation.components.SocialLoginButton
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.uicore.component.Button as ButtonComponent
import io.renvanor.customer.uicore.component.LoadingDialogs as LoadingDialogComponent
import io.renvanor.customer.uicore.navigation.LocalNavHostController as LocalNavController
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.FacebookColor
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.launch

/** Welcome screen composables. */

@Composable
fun WelcomeTitleAndSubtitle() {
    // Both texts and the spacer are emitted straight into the caller's layout with no wrapper, so
    // the Column in WelcomeContent stacks them vertically.
    Text(
        text = stringResource(R.string.welcome_title),
        style = MaterialTheme.typography.h1,
    )
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))
    Text(
        text = stringResource(R.string.welcome_description),
        style = MaterialTheme.typography.body2.copy(
            color = AppTheme.colors.primary,
        ),
    )
}

/**
 * Maps the dialog-style WelcomeState to at most one overlay; the idle state and any other state
 * draw nothing, so moving back to idle removes whatever dialog was shown.
 */
@Composable
fun WelcomeStateContent(
    state: WelcomeState,
    processAction: (WelcomeAction) -> Unit
) {
    when (state) {
        is WelcomeState.EmailAlreadyUsedState -> {
            EmailAlreadyUsedMessage(state.email) {
                // Acknowledging the message sends ResetStateHandler to the view model.
                processAction(WelcomeAction.Dialog.ResetStateHandler)
            }
        }

        is WelcomeState.ErrorDialogState -> {
            // Both buttons replay actions carried by the state itself: dismiss sends state.kind
            // and try again sends state.source, so the view model chooses what each one does.
            ErrorDialogComponent(
                message = "" + stringResource(R.string.common_generic_error_message),
                onDismiss = { processAction(state.kind) },
                onTryAgainClicked = { processAction(state.source) }
            )
        }

        is WelcomeState.GuestTermsState -> {
            // The terms content comes from the state; declining and accepting send the two
            // GuestTerms actions.
            TermsDialog(
                state = state.termsAndConditions,
                onDismiss = { processAction(WelcomeAction.GuestTerms.DismissGuestTerms) },
                onConfirmClick = {
                    processAction(
                        WelcomeAction.GuestTerms.AcceptGuestTerms
                    )
                },
            )
        }

        is WelcomeState.IdleWelcomeState -> Unit

        else -> Unit
    }
}

/**
 * Emits an "or" separator row and two social buttons directly into the caller's Column; each
 * button only sends its action.
 */
@Composable
fun SocialLoginButtons(
    processAction: (WelcomeAction) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers have weight 1f, so once the label is measured they split the remaining
        // width equally and the label sits centred between two lines.
        Divider(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.welcome_label_or),
            style = MaterialTheme.typography.h3,
            modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.spacingMedium)
        )
        Divider(modifier = Modifier.weight(1f))
    }

    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingLarge))

    // Google sends GoogleSignInClick and Facebook sends FacebookSignIn; the test tags are read
    // from string resources so UI tests can locate each button.
    SocialLoginButton(
        onClick = { processAction(WelcomeAction.GoogleSignInClick) },
        modifier = Modifier
            .fillMaxWidth()
            .addTestTag(stringResource(R.string.test_tag_auth_google_button)),
        socialNetworkPainter = painterResource(R.drawable.ic_google_logo),
        text = stringResource(R.string.welcome_button_google),
        textColor = AppTheme.colors.primaryVariant.copy(alpha = 0.5f)
    )

    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))

    SocialLoginButton(
        onClick = { processAction(WelcomeAction.FacebookSignIn) },
        modifier = Modifier
            .fillMaxWidth()
            .addTestTag(stringResource(R.string.test_tag_auth_facebook_button)),
        socialNetworkPainter = painterResource(R.drawable.ic_facebook_logo),
        text = stringResource(R.string.welcome_button_facebook),
        textColor = FacebookColor,
    )

}

/**
 * Phone entry plus a continue button that is enabled only while the form reports isValid and shows
 * loading while formLoading is true; pressing it clears focus before sending ContinueClicked.
 */
@Composable
fun PhoneAuthContent(
    state: PhoneNumberFormState,
    processAction: (WelcomeAction) -> Unit,
    onPrefixFieldClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Edits are forwarded as CountryChangeHandler actions, while the keyboard Done key and the
    // regex-match callback both send ContinueClicked, the latter clearing focus first.
    PhoneNumberField(
        phoneNumberForm = state.phoneNumberForm,
        onCountryClick = onPrefixFieldClick,
        onPhoneNumberChange = {
            processAction(WelcomeAction.CountryChangeHandler(it))
        },
        onHitKeyboardDone = {
            processAction(WelcomeAction.ContinueClicked)
        },
        onMatchedFieldWithRegex = {
            focusManager.clearFocus()
            processAction(WelcomeAction.ContinueClicked)
        }
    )
    Spacer(
        modifier = Modifier.height(
            height = LocalJungleDimensions.current.spacingLarge
        )
    )

    ButtonComponent(
        onClick = {
            focusManager.clearFocus()
            processAction(WelcomeAction.ContinueClicked)
        },
        text = stringResource(R.string.common_button_continue),
        modifier = Modifier
            .fillMaxWidth()
            .addTestTag(
                stringResource(R.string.test_tag_auth_continue_button)
            ),
        enabled = state.phoneNumberForm.isValid,
        loading = state.formLoading
    )
}

/**
 * Draws a divider above the guest link and centres the link inside a Box that fills the space it
 * is given.
 */
@Composable
fun GuestLinkSection(
    processAction: (WelcomeAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column {
        Divider()
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Tapping the link clears focus, then sends WelcomeAction.NavigationEvent; the route
            // stored in the text annotation is not read here.
            GuestLinkButton(
                modifier = Modifier
                    .padding(
                        horizontal = LocalJungleDimensions.current.spacingMedium,
                        vertical = LocalJungleDimensions.current.spacingLarge
                    )
                    .addTestTag(
                        stringResource(R.string.test_tag_auth_continue_as_guest_link)
                    ),
                onClick = {
                    focusManager.clearFocus()
                    processAction(WelcomeAction.NavigationEvent)
                }
            )
        }
    }
}

/**
 * Shows a sentence with the guest label embedded in it and reacts only to taps that land on the
 * label portion.
 */
@Composable
fun GuestLinkButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val termsAndPrivacyPolicyLabel =
        stringResource(R.string.welcome_button_continue_as_guest)
    // The label is formatted into the sentence resource, so its position has to be found
    // afterwards with indexOf rather than assumed.
    val fullText =
        stringResource(R.string.welcome_label_just_browsing, termsAndPrivacyPolicyLabel)

    val fullTextWithSpanStyles = buildAnnotatedString {
        append(fullText)
        // Bold style and the click annotation both run from the label's first character to the end
        // of the text; e.g. in a 30-character sentence whose label starts at 18, characters 18 to
        // 29 are bold and clickable.
        addStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
            start = fullText.indexOf(termsAndPrivacyPolicyLabel),
            end = fullText.length
        )
        // The tag is the label text itself; the annotation value holds a route string, but on
        // click only the annotation's presence is checked.
        addStringAnnotation(
            tag = termsAndPrivacyPolicyLabel,
            annotation = Route.GuestAddressRoute.pattern.route,
            start = fullText.indexOf(termsAndPrivacyPolicyLabel),
            end = fullText.length
        )
    }
    // ClickableText reports the tapped character offset; querying annotations over that single
    // offset finds one only inside the label range, so a tap at offset 5 in the example above
    // calls nothing.
    ClickableText(
        modifier = modifier,
        text = fullTextWithSpanStyles,
        style = MaterialTheme.typography.body2,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        onClick = {
            fullTextWithSpanStyles
                .getStringAnnotations(
                    tag = termsAndPrivacyPolicyLabel,
                    start = it,
                    end = it,
                )
                .firstOrNull()
                ?.let {
                    // if not null we should have return all the time
                    onClick()
                }
        },
    )
}

/**
 * Entry composable that wires both view models, the nav controller and the bottom sheet together
 * and layers the optional dialogs on top.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WelcomeScreen(
    viewModel: WelcomeViewModel,
    countryPickerViewModel: CountryPickerViewModel,
) {
    // Scope tied to this composition, used to run the suspending expand() from the non-suspending
    // picker click.
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The sheet state is created here so the scaffold and the openCountryPicker callback act on
    // the same sheet.
    val sheetState = rememberBottomSheetScaffoldState()
    // Both flows are collected with the lifecycle, so updates are not collected while the screen
    // is below STARTED.
    val uiState: WelcomeViewState by viewModel.viewState.collectAsStateWithLifecycle()
    val welcomeState: WelcomeState by viewModel.welcomeState.collectAsStateWithLifecycle()

    // Keyed on Unit, this runs once when the screen enters composition: it requests the initial
    // country, then suspends in repeatOnLifecycle, which starts collecting navigation events each
    // time the lifecycle reaches STARTED and cancels that collection when it drops below.
    LaunchedEffect(Unit) {
        viewModel.processAction(WelcomeAction.InitialCountryLoader)
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is created on each restart; it keeps no state besides the
            // navController.
            viewModel.navigationEvents.collect(
                NavigationEventCollector(navController = navController)
            )
        }
    }

    // The test tag wraps the whole scaffold; the sheet shows the country from view state and
    // reports a pick back as CountrySelected, so the form's country lives in the view model.
    NamedTestTag(
        tagName = stringResource(R.string.test_tag_auth_welcome_screen),
        content = {
            CountryPickerBottomSheetScaffold(
                countryPickerViewModel = countryPickerViewModel,
                bottomSheetScaffoldState = sheetState,
                selectedCountry = uiState.phoneNumberFormState.phoneNumberForm.country,
                onSelectedCountryChange = {
                    viewModel.processAction(WelcomeAction.CountrySelected(it))
                },
                content = {
                    WelcomeContent(
                        state = uiState,
                        processAction = viewModel::processAction,
                        openCountryPicker = {
                            coroutineScope.launch { sheetState.bottomSheetState.expand() }
                        }
                    )
                },
            )
        },
    )

    // Offer phone number autofill only while the phone number field is empty.
    if (uiState.phoneNumberFormState.phoneNumberForm.phoneNumber?.text.isNullOrBlank()) {
        // A number fetched from the device arrives as PhoneCodeInput; once the field text is
        // non-blank the condition above turns false and the consent composable leaves composition.
        PhoneNumberConsent(
            onPhoneNumberFetchedFromDevice = { phoneNumber ->
                viewModel.processAction(WelcomeAction.PhoneCodeInput(phoneNumber))
            },
        )
    }

    // The launcher stays in composition only while signInWithGoogle is true; success, failure and
    // cancel map to the three GoogleSignInOutcome actions.
    if (uiState.signInWithGoogle) {
        GoogleSignInLauncher(
            onSuccess = { viewModel.processAction(WelcomeAction.GoogleSignInResult.GoogleSignInOutcome.Success(it)) },
            onFailure = { viewModel.processAction(WelcomeAction.GoogleSignInResult.GoogleSignInOutcome.Failure(it)) },
            onCancel = { viewModel.processAction(WelcomeAction.GoogleSignInResult.GoogleSignInOutcome.Cancelled) },
        )
    }

    // Dialog state is drawn after the scaffold and the loading dialog last, both outside the
    // scaffold, so neither depends on the sheet.
    WelcomeStateContent(
        state = welcomeState,
        processAction = viewModel::processAction
    )

    if (uiState.isFullScreenLoading) {
        LoadingDialogComponent()
    }
}

/**
 * Lays out the form in a fixed order: title, phone entry, social buttons and guest link, separated
 * by theme spacers.
 */
@Composable
fun WelcomeContent(
    state: WelcomeViewState,
    processAction: (WelcomeAction) -> Unit,
    openCountryPicker: () -> Unit
) {
    // The scroll position is remembered across recompositions, so state updates while typing do
    // not reset it.
    val scrollState = rememberScrollState()

    androidx.compose.foundation.lazy.j(null) {
        // verticalScroll lets the column move when its content is taller than the available
        // height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = LocalJungleDimensions.current.spacingLarge)
        ) {
            Spacer(
                Modifier.height(
                    height = LocalJungleDimensions.current.spacingLarge
                )
            )

            WelcomeTitleAndSubtitle()

            Spacer(
                Modifier.height(
                    height = LocalJungleDimensions.current.spacingMedium
                )
            )

            // Tapping the country prefix calls openCountryPicker, which WelcomeScreen binds to
            // expanding the bottom sheet.
            PhoneAuthContent(
                state = state.phoneNumberFormState,
                processAction = processAction,
                onPrefixFieldClick = openCountryPicker
            )

            Spacer(
                Modifier.height(
                    height = LocalJungleDimensions.current.spacingMedium
                )
            )

            SocialLoginButtons(
                processAction = processAction
            )

            Spacer(
                Modifier.height(
                    height = LocalJungleDimensions.current.spacingMedium
                )
            )

            GuestLinkSection(
                processAction = processAction
            )
        }
    }
}
