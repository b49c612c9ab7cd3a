package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.navigation.NullableArgumentBlock
import io.renvanor.customer.navigation.PhoneVerificationNewUserRoute
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.navigation.SetNavArgTypeK
import io.renvanor.customer.navigation.SignupFirstNameContent
import io.renvanor.customer.navigation.SignupScreenContent
import io.renvanor.customer.navigation.SignupScreenContent2

/**
 * Registers the four signup destinations on the builder passed to invoke, each keyed by its
 * Route.SignupRoute pattern path.
 */
class SignupNavGraph constructor(
    val navController: androidx.navigation.y,
    systemUiController: com.google.accompanist.systemuicontroller.a,
    val viewModel: SignupViewModel,
    val toggleCountryPicker: () -> Unit,
    val rootNavController: androidx.navigation.y,
) : kotlin.jvm.internal.Lambda<Unit>(1), (androidx.navigation.w) -> Unit {

    val systemUiController: com.google.accompanist.systemuicontroller.b = systemUiController

    override fun invoke(p1: androidx.navigation.w) {
        // Built from rootNavController, not navController, so the Continue/Submit choice checks
        // the outer controller; only phone verification receives it.
        val actionHandler = SignupNavigationAction(rootNavController, viewModel)

        androidx.appcompat.d.u(
            p1,
            Route.SignupRoute.SignupPhoneFormRoute.pattern.path.route,
            null,
            com.google.android.gms.common.wrappers.a.B(
                964514824,
                SignupScreenContent2(systemUiController, viewModel, toggleCountryPicker),
                true,
            ),
            6,
        )

        // Phone verification declares a "phone" argument and the email form a "firstName" one; the
        // other two routes declare none, hence null.
        androidx.appcompat.d.u(
            p1,
            Route.SignupRoute.SignupPhoneVerificationRoute.pattern.path.route,
            com.facebook.internal.security.b.M(androidx.activity.p.L0("phone", SetNavArgTypeK.instance)),
            com.google.android.gms.common.wrappers.a.B(
                152201343,
                PhoneVerificationNewUserRoute(systemUiController, viewModel, actionHandler, navController),
                true,
            ),
            4,
        )
        androidx.appcompat.d.u(
            p1,
            Route.SignupRoute.SignupFullNameFormRoute.pattern.path.route,
            null,
            com.google.android.gms.common.wrappers.a.B(
                730967488,
                SignupScreenContent(systemUiController, viewModel),
                true,
            ),
            6,
        )
        androidx.appcompat.d.u(
            p1,
            Route.SignupRoute.SignupEmailFormRoute.pattern.path.route,
            com.facebook.internal.security.b.M(androidx.activity.p.L0("firstName", NullableArgumentBlock.instance)),
            com.google.android.gms.common.wrappers.a.B(
                1309733633,
                SignupFirstNameContent(systemUiController, viewModel),
                true,
            ),
            4,
        )
    }

}
