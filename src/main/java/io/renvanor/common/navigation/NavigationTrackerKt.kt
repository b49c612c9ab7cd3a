/*
 * Logs navigation only while the lifecycle owner is started, adding the back-stack logger on start
 * and removing it on stop.
 */
package io.renvanor.common.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import io.renvanor.common.extensions.LifecycleEventEffect

@Composable
fun TrackNavigation(
    navController: NavController,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Both callbacks pass the same singleton, so each removal matches the earlier add.
    lifecycleOwner.LifecycleEventEffect(onStart = {
        navController.addOnDestinationChangedListener(NavigationStackLogger)
    }, onStop = {
        navController.removeOnDestinationChangedListener(NavigationStackLogger)
    })
}
