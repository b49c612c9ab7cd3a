/*
 * Renders the signup screen body from the SignupState held in uiState, as a three-argument
 * callable. Initial draws only SignupBackground. Content hands the view model, both navigation
 * controllers, the state's start destination, the state itself and a snackbar action built from
 * scaffoldState and scope to SignupSideEffects. Any other state draws nothing.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.layout.g1
import androidx.compose.runtime.b3
import androidx.navigation.NavController

class SignupContentLambda constructor(
    val uiState: b3<SignupState>,
    val viewModel: SignupViewModel,
    val navController: NavController,
    val parentNavController: NavController,
    val scope: kotlinx.coroutines.d0,
    val scaffoldState: androidx.compose.material.n0,
) : kotlin.jvm.internal.Lambda<Unit>(3), (g1, androidx.compose.runtime.i, Int) -> Unit {

    /**
     * With changed = 0x10, masking by 0x51 gives 16, so the body may be skipped; with 0x11 it
     * gives 17, and the body always runs.
     */
    override fun invoke(
        innerPadding: g1,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // Skip the content when nothing changed and the composer allows skipping.
        if ((changed and 0x51) != 16 || !composer.r()) {

            // The value is read once into a local so the Content branch can smart-cast it and
            // reach startDestination.
            val state = uiState.value
            when (state) {
                is SignupState.Initial -> {
                    composer.e(1413377025)
                    SignupBackground(composer, 0)
                    composer.F()
                }
                is SignupState.Content -> {
                    composer.e(1413377087)
                    val actionHandler = ShowSnackbarAction(scaffoldState, scope)
                    SignupSideEffects(
                        viewModel, navController, parentNavController, state.startDestination, state, actionHandler, composer, 37448,
                    )
                    composer.F()
                }
                else -> {
                    composer.e(1413377609)
                    composer.F()
                }
            }
        } else {
            composer.x()
        }
    }

}
