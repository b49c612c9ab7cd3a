/*
 * Renders the promo-code screen as a bottom-sheet destination. It reads an optional promoCodee
 * argument and gets the sheet's view model through Hilt. It passes the sheet state owned by the
 * BottomSheetNavigator, so the sheet follows that navigator's state. Dismissing the sheet pops the
 * back stack through PreviousEntryProvider.
 */
package io.renvanor.customer.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import io.renvanor.customer.feature.profile.promocode.PromoCodeBottomSheet
import io.renvanor.customer.feature.profile.promocode.PromoCodeSheetViewModel

@OptIn(ExperimentalMaterialNavigationApi::class)
internal class PromoCodeBottomSheetContent(
    private val sheetState: BottomSheetNavigator,
    private val navController: NavController
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        navEntry: NavBackStackEntry,
    ) {
        // Unlike the arguments read with a throwing fallback in the screen contents, a missing key
        // here just yields null, which is passed on as promoCode.
        val promoCodee: String? = navEntry.arguments?.getString("promoCodee")

        PromoCodeBottomSheet(
            promoCode = promoCodee,
            viewModel = hiltViewModel<PromoCodeSheetViewModel>(),
            sheetState = sheetState.navigatorSheetState,
            onDialogDismiss = PreviousEntryProvider(navController),
        )
    }
}
