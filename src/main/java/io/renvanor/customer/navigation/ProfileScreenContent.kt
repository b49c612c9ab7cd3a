package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.ProfileScreen
import io.renvanor.customer.uicore.navigation.LocalNavHostController

internal class ProfileScreenContent(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
    ): (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, currentPosition: Int) {
        SetSystemBarsColors(systemUiController)
        // Sets the shared loading flag to true each time this runs, while the other screens here
        // set it to false.
        loadingState.value = true
        // Read from the composition local. The language and settings actions use this controller,
        // not the one passed to the constructor.
        val navHostController = LocalNavHostController.current
        // Every callback is built through the same helper with the composer. Keep new callbacks in
        // the same form so they match the others.
        ProfileScreen(
            onShowPrivacy = androidx.appcompat.resources.c.r(ProfilePrivacyAction(navController), composer),
            onShowCookies = androidx.appcompat.resources.c.r(ProfileCookiesAction(navController), composer),
            onChangeLanguageClick = androidx.appcompat.resources.c.r(ProfileChangeLanguageAction(navHostController), composer),
            onProfileSettingsClick = androidx.appcompat.resources.c.r(ProfileSettingsAction(navHostController), composer),
            onShowSupport = androidx.appcompat.resources.c.r(ProfileSupportAction(navController), composer),
            onShowTermsAndConditions = androidx.appcompat.resources.c.r(ProfileTermsAndConditionsAction(navController), composer),
            onExternalLink = androidx.appcompat.resources.c.r(ProfileExternalLinkAction(navController), composer),
            onShowAboutUs = androidx.appcompat.resources.c.r(ProfileAboutUsAction(navController), composer),
            onShowContactUs = androidx.appcompat.resources.c.r(ProfileContactUsAction(navController), composer),
            onShowFaq = androidx.appcompat.resources.c.r(ProfileFaqAction(navController), composer),
            onChangeAddress = androidx.appcompat.resources.c.r(ProfileChangeAddressAction(navController), composer),
            onDeliveryPostCode = androidx.appcompat.resources.c.r(ProfileDeliveryPostCodeAction(navController), composer)
        )
    }

}
