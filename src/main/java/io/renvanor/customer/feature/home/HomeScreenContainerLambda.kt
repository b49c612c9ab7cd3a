package io.renvanor.customer.feature.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * The inner host's graph. The owner is the main screen's back stack entry, which also keeps the
 * view models its screens share.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun homeScreenContainerLambda(
    navController: NavHostController,
    bottomBarVisibility: MutableState<Boolean>,
    systemUiController: SystemUiController,
    lifecycleOwner: LifecycleOwner,
    bottomSheetNavigator: BottomSheetNavigator,
): NavGraphBuilder.() -> Unit = HomeNavGraphBuilder(
    navController,
    bottomBarVisibility,
    systemUiController,
    lifecycleOwner as ViewModelStoreOwner,
    bottomSheetNavigator,
)
