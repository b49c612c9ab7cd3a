/*
 * Turns the view model's one-off effects into navigation, toasts and follow-up events.
 * collectState collects model.effects with a PhoneVerificationEventHandler, whose emit acts on
 * each effect as it arrives. Effects are handled one at a time in emission order, because the next
 * one is taken only after emit returns. The handler shares the collector's NavController, Context
 * and view model.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEffect
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

class PhoneVerificationStateCollector(
    private val model: PhoneVerificationNewUserViewModel,
    private val navController: NavController,
    private val context: Context
) {
    suspend fun collectState() {
        // A fresh handler is made per call. collect suspends until the flow ends or the calling
        // coroutine is cancelled, so this call does not return while effects keep coming.
        model.effects.collect(PhoneVerificationEventHandler(navController, context, model))
    }

    class PhoneVerificationEventHandler(
        private val navController: NavController,
        private val context: Context,
        private val model: PhoneVerificationNewUserViewModel
    ) : FlowCollector<PhoneVerificationEffect> {

        override suspend fun emit(effect: PhoneVerificationEffect) {
            when (effect) {
                is PhoneVerificationEffect.RouteEffect.NavigateNext -> {
                    // Home: NavigateToNextStep pops the onboarding graph, including it, before
                    // pushing the new route.
                    navController.navigate(Route.MainRoute.pattern.route, NavigateToNextStep)
                }

                is PhoneVerificationEffect.RouteEffect.NavigateBack -> {
                    // Pops a single destination. popBackStack returns false when nothing could be
                    // popped, and that result is ignored.
                    navController.popBackStack()
                }

                is PhoneVerificationEffect.RouteEffect.ShowKeyboard -> {
                    // Signup: NavigateToPhoneVerification also removes the onboarding graph from
                    // the back stack.
                    navController.navigate(Route.SignupRoute.SignupScreenRoute.pattern.route, NavigateToPhoneVerification)
                }

                is PhoneVerificationEffect.ShowToast -> {
                    Toast.makeText(context, effect.messageRes, Toast.LENGTH_LONG).show()
                }

                is PhoneVerificationEffect.RouteEffect.ShowLoading -> {
                    // ShowLoading and ShowError both navigate with NavigateToNextStep, so the
                    // onboarding route and everything above it are popped before the target route
                    // is pushed.
                    navController.navigate(Route.NewChallengeRoute.ChallengeSplashRoute.pattern.route, NavigateToNextStep)
                }

                is PhoneVerificationEffect.RouteEffect.ShowError -> {
                    navController.navigate(Route.OnboardingRoute.OnboardingWelcomeRoute.pattern.route, NavigateToNextStep)
                }

                is PhoneVerificationEffect.DismissEffect -> {
                    // DismissEffect goes back to the view model as a back request.
                    model.onAction(PhoneVerificationEvent.BackRequested)
                }

                // ResetEffect is matched only so that it produces no navigation, toast or event.
                PhoneVerificationEffect.ResetEffect -> {}
            }
        }
    }

}
