/*
 * Builds the root Compose content for the customer activity: a test-tag container that wraps a
 * navigation host starting at the splash route, a snackbar host shifted by the bottom bar height,
 * and an optional forced-update screen. A lifecycle-bound effect collects the activity view
 * model's events. On the ready event it navigates to onboarding and pops the current graph from
 * the back stack. The checkout flag and the bottom bar height are remembered here and passed down
 * into the main graph.
 */
package io.renvanor.customer

import android.content.Intent
import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.getgoodys.R
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.appupdate.presentation.AppUpdateScreen
import io.renvanor.customer.common.ui.SnackbarHostWithOffset
import io.renvanor.customer.navigation.AppNavHost
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.navigation.addressGraph
import io.renvanor.customer.navigation.launchScreen
import io.renvanor.customer.navigation.locationGraph
import io.renvanor.customer.navigation.mainGraph
import io.renvanor.customer.navigation.onboardingGraph
import io.renvanor.customer.navigation.phoneAuthGraph
import io.renvanor.customer.navigation.signupGraph
import io.renvanor.customer.navigation.webViewGraph
import io.renvanor.customer.uicore.navigation.NavHost
import io.renvanor.customer.uicore.navigation.LocalNavHostController

/**
 * showForceUpdate is read during composition, so each change to its value recomposes this content
 * and shows or hides the update screen.
 */
@Composable
fun CustomerActivityContent(
    lifecycleOwner: LifecycleOwner,
    activity: CustomerActivity,
    systemUiController: SystemUiController,
    scaffoldState: ScaffoldState,
    showForceUpdate: State<CustomerViewState>
) {
    TestTagContainer(
        tagName = stringResource(id = R.string.test_tag_customer_activity),
        isLoggingEnabled = activity.viewModel.testTagsEnabled
    ) {
        NavHost {
            // The controller comes from the composition local that NavHost provides, so it can
            // only be read inside that block.
            val navController = LocalNavHostController.current
            // With Unit as the key, the effect starts once when it enters composition and is not
            // restarted on recomposition.
            LaunchedEffect(key1 = Unit) {
                // repeatOnLifecycle cancels the collection when the lifecycle falls below STARTED
                // and starts it again on return, so events are not handled while the activity is
                // stopped.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    activity.viewModel.events.collect {
                        // Only ViewStateReady triggers navigation; every other event is ignored
                        // here.
                        when (it) {
                            is UiEvent.ViewStateEvent.ViewStateReady -> {
                                // The root graph's route is read before navigating so popUpTo
                                // targets the graph that is set now. If it is null, nothing is
                                // popped and onboarding is pushed on top.
                                val route = navController.graph.route
                                navController.navigate(Route.OnboardingRoute.pattern.route) {
                                    // Clear the back stack up to and including the current graph
                                    if (route != null) {
                                        popUpTo(route) { inclusive = true }
                                    }
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
            // This remembered state survives recomposition and is handed to mainGraph as a mutable
            // holder, so the main graph shares one flag.
            val hasCheckOutRouteShown = remember {
                mutableStateOf(false)
            }
            // Starts at 0.dp until the main graph reports a bar height through the callback below.
            val bottomBarHeight = remember { mutableStateOf(0.dp) }
            // The lambda is remembered so mainGraph receives the same instance on every
            // recomposition.
            val onBottomBarHeightChanged = remember {
                { height: Dp -> bottomBarHeight.value = height }
            }
            // The offset is the Dp's raw float, so a reported 56.dp bar lifts the snackbar by 56f.
            SnackbarHostWithOffset(
                snackbarHostState = scaffoldState.snackbarHostState,
                offset = bottomBarHeight.value.value,
                content = {
                    AppNavHost(
                        navController = navController,
                        startDestination = Route.SplashRoute.pattern.route,
                        builder = {
                            launchScreen(systemUiController)
                            phoneAuthGraph(systemUiController)
                            onboardingGraph(navController, systemUiController)
                            addressGraph(navController, systemUiController)
                            locationGraph(navController, systemUiController)
                            webViewGraph(navController, systemUiController)
                            signupGraph(navController, systemUiController)
                            mainGraph(
                                navController,
                                systemUiController,
                                hasCheckOutRouteShown,
                                onBottomBarHeightChanged
                            )
                        }
                    )
                    if (showForceUpdate.value.showForceUpdateDialog) {
                        // The Play Store URI uses the package name with a trailing ".qa" or
                        // ".debug" removed, so "a.b.qa" becomes "a.b". Only the first matching
                        // suffix is stripped, and the result is opened with an ACTION_VIEW intent.
                        AppUpdateScreen(onButtonClick = {
                            val uri = Uri.parse(
                                "market://details?id=${
                                    when {
                                        activity.packageName.endsWith(".qa") -> activity.packageName.removeSuffix(".qa")
                                        activity.packageName.endsWith(".debug") -> activity.packageName.removeSuffix(
                                            ".debug"
                                        )

                                        else -> activity.packageName
                                    }
                                }"
                            )
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    uri
                                )
                            )
                        })
                    }
                }
            )
        }
    }
}
