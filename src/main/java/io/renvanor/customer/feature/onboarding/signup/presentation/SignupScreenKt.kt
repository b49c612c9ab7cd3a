package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.j
import androidx.compose.material.MaterialTheme
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import io.renvanor.countrypicker.domain.Country
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.customer.common.ui.ConfirmDialog
import io.renvanor.customer.feature.onboarding.common.presentation.CountryPickerBottomSheetScaffold
import io.renvanor.customer.feature.onboarding.common.presentation.components.ViewEffectContainer
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupAction.PhoneNumberAction.CountryChanged as CountrySelected
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupAction.NavigateBack
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupAction.ConfirmAction.Confirm
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupAction.ConfirmAction.ConfirmResultAction.ConfirmDeclined
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupEffect.DialogEffect
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupEffect.NoEffect
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupEffect.ViewEffect
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupEffect.ViewEffect.DefaultViewEffect
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupState.Content
import io.renvanor.customer.feature.onboarding.signup.presentation.components.DefaultViewEffectContainer
import io.renvanor.customer.feature.onboarding.welcome.presentation.TermsDialog
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import kotlinx.coroutines.launch

/**
 * Represents a Screen that's responsible for the signup and creation of a user requiring the following chunks
 *
 * 1. Renders the Terms and Conditions dialog and the other effect views.
 * 2. Process Signup Events and dialogues that would be required during the signup process
 * 3. Hosts the signup navigation graph.
 *
 * @param navigateToPhoneVerification Action to be executed on a Navigation event should the user navigate to their phone verification
 *                                  along with a phone number passed as params
 * @param navigateToFullNameForm Action to be executed on a Navigation event should the user navigate to their Full name
 * @param navigateToShareLocation Action to be executed on a Navigation event should the user navigate to share their location
 * @param navigateToHome Action to be executed on a Navigation event should the user navigate to the "Home" Screen
 * @param navigateToWelcome Action to be executed on a Navigation event should the user navigate to the "Welcome" Screen
 * @param navigateToNewChallenge Action to be executed on a Navigation event should the user navigate to the "New Challenge" Screen
 */
@Composable
fun SignupScreen(
  viewModel: SignupViewModel,
  countryPickerViewModel: CountryPickerViewModel,
  navController: NavHostController,
  signupNavController: NavHostController,
  navigateToPhoneNumberForm: () -> Unit,
  navigateToPhoneVerification: (String) -> Unit,
  navigateToFullNameForm: () -> Unit,
  navigateToEmailForm: (String) -> Unit,
  navigateToShareLocation: () -> Unit,
  navigateToHome: () -> Unit,
  navigateToWelcome: () -> Unit,
  navigateBack: () -> Unit,
  navigateToNewChallenge: () -> Unit,
) {
  val lifecycleOwner = LocalLifecycleOwner.current

  with(viewModel) {
    val effect by effects.collectAsState()

    // Keyed on Unit, so this block starts once per entry into composition and the dispatcher keeps
    // the callbacks passed on that first composition.
    LaunchedEffect(Unit) {
      // Sent once, before navigation collection starts, so a navigation value it produces may be
      // emitted before this screen's collector is running.
      processAction(NavigateBack)
      // Collection is cancelled whenever the lifecycle drops below STARTED and restarts on return,
      // so no navigation callback runs while the screen is stopped.
      lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventFlow.collect(
          SignupEffectDispatcher(
            navigateToPhoneNumberForm = navigateToPhoneNumberForm,
            navigateToPhoneVerification = navigateToPhoneVerification,
            navigateToFullNameForm = navigateToFullNameForm,
            navigateToEmailForm = navigateToEmailForm,
            navigateToShareLocation = navigateToShareLocation,
            navigateToHome = navigateToHome,
            navigateToWelcome = navigateToWelcome,
            navigateBack = navigateBack,
            navigateToNewChallenge = navigateToNewChallenge
          )
        )
      }
    }

    // The scaffold is composed before the effect content, so dialogs and effect containers come
    // after the nav host in composition order.
    SignupScaffold(
      viewModel = viewModel,
      countryPickerViewModel = countryPickerViewModel,
      navController = navController,
      signupNavController = signupNavController
    )

    SignupStateContent(effect, viewModel::processAction)
  }
}

@Suppress("LongParameterList")
@Composable
fun SignupScaffold(
  viewModel: SignupViewModel,
  countryPickerViewModel: CountryPickerViewModel,
  navController: NavHostController,
  signupNavController: NavHostController,
) {
  // Both the bottom-sheet choice below and the scaffold content lambda read this value, so a state
  // change recomposes both.
  val state by viewModel.state.collectAsState()

  // Screen content, given the country picker sheet state when one is shown
  val scaffoldContent: @Composable (BottomSheetScaffoldState?) -> Unit = { sheetState ->
    val scope = rememberCoroutineScope()
    j(
      if (state is Content) {
        BackStackCheckAction(signupNavController, viewModel)
      } else null
    ) {
      // Until the state is Content, only the loading background is shown and no signup nav host
      // exists.
      if (state is Content)
        SignupSideEffects(viewModel, navController, signupNavController, (state as Content).startDestination, state as Content) {
          // The toggle runs in a coroutine from the composition scope, which is cancelled when
          // this content leaves composition.
          scope.launch { sheetState?.bottomSheetState?.expand() }
        }
      else
        SignupBackground()
    }
  }

  // The country picker sheet needs the selected country from the form, so it is only built for
  // Content; any other state gets the content with a null sheet state.
  if (state is Content) {
    val sheetState = rememberBottomSheetScaffoldState()
    CountryPickerBottomSheetScaffold(
      countryPickerViewModel = countryPickerViewModel,
      bottomSheetScaffoldState = sheetState,
      selectedCountry = (state as Content).phoneNumberFormState.phoneNumberForm.country,
      onSelectedCountryChange = { country: Country ->
        viewModel.processAction(CountrySelected(country))
      },
      content = { scaffoldContent(sheetState) },
    )
  } else
    scaffoldContent(null)
}

/**
 * NoEffect and any effect not matched below render nothing.
 */
@Composable
fun SignupStateContent(effect: SignupEffect, onAction: (SignupAction) -> Unit) =
  when (effect) {
    is NoEffect -> { // Do nothing
    }
    is DialogEffect -> TermsDialog(
      state = effect.termsAndConditions,
      onDismiss = { onAction(ConfirmDeclined) },
      onConfirmClick = { terms -> onAction(Confirm(effect.signupAction, terms)) },
    )
    is DefaultViewEffect -> DefaultViewEffectContainer(
      onTryAgain = { onAction(effect.content) },
    )
    is ViewEffect -> ViewEffectContainer(
      onTryAgain = { onAction(effect.content) },
      onAlternativeButton = { onAction(effect.defaultContent) },
    )
    else -> {
    }
  }

/**
 * Centered loading indicator shown while the state is not yet Content.
 */
@Composable
fun SignupBackground() {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    TintedLoadingIndicator(
      modifier = Modifier.size(JungleDimensionsProvider.LocalJungleDimensions.current.grid5),
      color = MaterialTheme.colors.primary
    )
  }
}

@Composable
fun SignupSideEffects(
  viewModel: SignupViewModel,
  navController: NavHostController,
  signupNavController: NavHostController,
  route: Route,
  content: Content,
  onToggleCountryPicker: () -> Unit,
) {
  val systemUiController = rememberSystemUiController()

  // The nested graph runs on signupNavController, while the outer navController is handed to the
  // graph builder for leaving the signup flow.
  NavHost(
    navController = signupNavController,
    startDestination = route.pattern.path,
    builder = SignupNavGraph(
      navController = navController,
      systemUiController = systemUiController,
      viewModel = viewModel,
      toggleCountryPicker = onToggleCountryPicker,
      rootNavController = signupNavController
    )
  )

  // System back goes to the view model with the signup controller, so popping the nested stack or
  // leaving is decided there.
  BackHandler(onBack = BackStackCheckAction(signupNavController, viewModel))

  // Shown while the flag is set; confirming sends BackClickAction and dismissing sends
  // DismissResetDataConsentAction.
  if (content.showResetDataConsentDialog) {
    ConfirmDialog(
      onConfirm = BackClickAction(viewModel),
      onDismiss = { viewModel.processAction(DismissResetDataConsentAction) },
    )
  }
}
