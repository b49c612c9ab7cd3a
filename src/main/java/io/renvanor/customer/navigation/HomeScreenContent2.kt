package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreen
import io.renvanor.customer.uicore.navigation.LocalNavController

/**
 * Renders the home screen. It raises the shared loading flag on every composition.
 */
internal class HomeScreenContent2(
    private val loadingState:MutableState<Boolean>,
    private val navController: NavController,
    private val systemUiController: SystemUiController
): Function3<NavBackStackEntry,Composer,Int,Unit>{
    override fun invoke(navEntry: NavBackStackEntry,composer:Composer, int:Int) {

        systemUiController.SetSystemBarsColors(darkIcons = false)
        loadingState.value = true
        val openOrderDetails = androidx.appcompat.resources.c.r(OpenOrderDetailsAction(navController), composer)
        val openOrderStatus = androidx.appcompat.resources.c.r(OpenOrderStatusAction(navController), composer)
        // This argument is optional. If "cancellationDialog" is missing, getString yields null
        // instead of throwing, unlike the required arguments on other screens.
        val showCancellationDialog = com.google.android.gms.common.wrappers.a.U(
            navEntry.arguments?.getString("cancellationDialog"))
        // The guest-address action navigates with this composition-local controller, not with the
        // navController passed to the constructor.
        val localNavController = LocalNavController.current
        val addressChooser = androidx.appcompat.resources.c.r(AddressChooserAction(navController), composer)
        val locationChooser = androidx.appcompat.resources.c.r(LocationChooserAction(navController), composer)
        val locationPermission = androidx.appcompat.resources.c.r(LocationPermissionAction(navController), composer)
        val chooseAddress = androidx.appcompat.resources.c.r(ChooseAddressAction(navController), composer)
        val openCart = androidx.appcompat.resources.c.r(OpenCartAction(navController), composer)
        val guestAddress = androidx.appcompat.resources.c.r(NavigateToSecondaryRouteAction(localNavController), composer)
        // The arguments are positional, so their order must follow HomeScreen's parameter list.
        // The last three actions are built directly on each composition.
        HomeScreen(
           openOrderDetails,
           openOrderStatus,
           addressChooser,
           locationChooser,
           locationPermission,
           chooseAddress,
           openCart,
           showCancellationDialog,
           androidx.appcompat.resources.c.r(NavigateToOpeningHoursAction(navController), composer),
           guestAddress,
           OpenSearchAction(navController),
           OpenProductDetailsAction(navController),
           OpenSeeAllAction(navController)
        )
    }
}
