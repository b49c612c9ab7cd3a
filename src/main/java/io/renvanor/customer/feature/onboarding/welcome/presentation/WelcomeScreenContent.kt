/*
 * Content lambda for the welcome screen that is called with the inner padding, reads the current
 * WelcomeViewState and renders WelcomeContent. Events from that content reach the view model
 * through WelcomeEventForwarder. Snackbar requests start coroutines in the given scope through
 * LaunchSnackbarAction. Whether it renders or calls composer.x() depends on the changed bits and
 * composer.r().
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import kotlinx.coroutines.CoroutineScope

class WelcomeScreenContent(
    private val uiState: State<WelcomeViewState>,
    private val viewModel: WelcomeViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: androidx.compose.material.n0,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 0x10 || !composer.r()) {
            // This is reached when changed masked with 0x51 is not exactly 0x10 (e.g. 0x11 or 0x50
            // give themselves), or when composer.r() is false.
            val uiState by this.uiState
            // New forwarder and snackbar objects are built on every pass, and changed is 0x0, so
            // WelcomeContent receives no change bits.
            WelcomeContent(
                uiState = uiState,
                onEvent = WelcomeEventForwarder(viewModel = viewModel),
                launchSnackBar = LaunchSnackbarAction(snackbarHostState, scope),

                composer = composer,
                changed = 0x0,
            )
        } else {
            // This is reached only when changed masked with 0x51 equals 0x10 (e.g. changed 0x10 or
            // 0x14) and composer.r() is true.
            composer.x()
        }
    }
}
