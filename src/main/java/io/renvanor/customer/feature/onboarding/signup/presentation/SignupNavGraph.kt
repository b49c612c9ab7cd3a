package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.navigation.NullableArgumentBlock
import io.renvanor.customer.navigation.PhoneVerificationNewUserRoute
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.navigation.SignupFirstNameContent
import io.renvanor.customer.navigation.SignupScreenContent
import io.renvanor.customer.navigation.SignupScreenContent2

/**
 * Registers the four signup destinations on the builder passed to invoke, each keyed by its
 * Route.SignupRoute pattern path (the email form by its whole pattern, with its firstName query).
 */
class SignupNavGraph constructor(
    val navController: NavHostController,
    val systemUiController: SystemUiController,
    val viewModel: SignupViewModel,
    val toggleCountryPicker: () -> Unit,
    val rootNavController: NavController,
) : kotlin.jvm.internal.Lambda<Unit>(1), (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Built from rootNavController, not navController, so the Continue/Submit choice checks
        // the outer controller; only phone verification receives it.
        val actionHandler = SignupNavigationAction(rootNavController, viewModel)

        builder.composable(
            Route.SignupRoute.SignupPhoneFormRoute.pattern.path,
            content = { SignupScreenContent2(systemUiController, viewModel, toggleCountryPicker)(it) },
        )

        // Phone verification declares a "phone" argument and the email form a "firstName" one; the
        // other two routes declare none.
        builder.composable(
            Route.SignupRoute.SignupPhoneVerificationRoute.pattern.path,
            listOf(navArgument("phone") { type = NavType.StringType }),
            content = { PhoneVerificationNewUserRoute(systemUiController, viewModel, actionHandler, navController)(it) },
        )
        builder.composable(
            Route.SignupRoute.SignupFullNameFormRoute.pattern.path,
            content = { SignupScreenContent(systemUiController, viewModel)(it) },
        )
        builder.composable(
            Route.SignupRoute.SignupEmailFormRoute.pattern.route,
            listOf(navArgument("firstName", NullableArgumentBlock)),
            content = { SignupFirstNameContent(systemUiController, viewModel)(it) },
        )
    }

}
