/*
 * Composable body that receives the inner padding and stacks the navigation content and a booster
 * card in a full-size box. It creates a remembered flag, passes it to KeyboardVisibilityEffect,
 * and hands the same flag to HomeScreenContentLambda in its isSheetVisible slot. So that flag, not
 * this class's own isSheetVisible, decides the nav host's padding. The constructor's
 * isSheetVisible only reaches BoosterCard.
 */
package io.renvanor.customer.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.extensions.KeyboardVisibilityEffect
import io.renvanor.customer.uicore.component.productcards.internal.LocalProductCardState
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import com.dravirel.getgoodys.R

class HomeScreenInnerContentLambda(
    private val uiState: State<HomeScreensContainerState>,
    private val backStackEntry: NavBackStackEntry?,
    private val navController: NavHostController,
    private val isDarkStatusBar: MutableState<Boolean>,
    private val systemUiController: SystemUiController,
    private val lifecycleOwner: LifecycleOwner,
    private val bottomSheetNavigator: BottomSheetNavigator,
    private val isSheetVisible: State<Boolean>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0b1110 describe innerPadding. When the caller left them at zero, the composer is
        // asked, and it sets 0b0100 for a changed value or 0b0010 for the same one.
        if (changed and 0b1110 == 0) {
            dirty = changed or if (composer.changed(innerPadding)) 0b0100 else 0b0010
        }
        // Skipping needs both masked slots to report unchanged. With changed = 0 and the same
        // padding, dirty is 0b0000010, which masks to 0b0000010 rather than 0b0010010, so the body
        // runs.
        if (dirty and 0b1011011 == 0b0010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remember keeps one state object across recompositions, so the effect and the content
            // lambda share it.
            val isDarkState = remember { mutableStateOf(false) }
            val view = LocalView.current
            DisposableEffect(view, KeyboardVisibilityEffect(view, isDarkState))
            // BoosterCard comes after the navigation content, so it is drawn on top of it at the
            // bottom centre.
            Box(modifier = Modifier.fillMaxSize()) {
                CompositionLocalProvider(
                    LocalProductCardState provides uiState.value.productCardState,
                    content = composableLambda(
                        composer,
                        -552535431,
                        true,
                        HomeScreenContentLambda(
                            navController,
                            uiState,
                            isDarkState,
                            innerPadding,
                            isDarkStatusBar,
                            systemUiController,
                            lifecycleOwner,
                            bottomSheetNavigator,
                        ),
                    ),
                )
                // innerPadding is applied before alignment and horizontal padding. The arguments
                // are null when no back stack entry is given.
                BoosterCard(
                    Modifier.padding(innerPadding)
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = LocalJungleDimensions.current.horizontalPadding)
                        .testTag(stringResource(R.string.test_tag_booster_banner)),
                    uiState.value.boosterState,
                    backStackEntry?.arguments,
                    isSheetVisible.value,
                )
            }
        }
    }
}
