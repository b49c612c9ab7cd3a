/*
 * Hosts screen content under a bottom sheet scaffold whose sheet has zero peek height, holds a
 * country picker and stays hidden until the shared scaffold state expands it. The picker's back
 * action and a tap on the scrim both collapse the sheet. Each does so by launching the suspending
 * collapse in a coroutine scope tied to this composition. Each recomposition also reads the sheet
 * state: it clears focus while the sheet moves from expanded to collapsed, and it resets the view
 * model's search query late in the collapse.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import io.renvanor.countrypicker.domain.Country
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.customer.feature.onboarding.common.presentation.components.Scrim
import io.renvanor.customer.uicore.theme.AppShapes
import io.renvanor.customer.uicore.theme.AppTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CountryPickerBottomSheetScaffold(
    countryPickerViewModel: CountryPickerViewModel,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    selectedCountry: Country?,
    onSelectedCountryChange: (Country) -> Unit,
    onDismiss: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // Tied to this composition, so collapse animations launched from callbacks are cancelled if
    // the scaffold leaves it.
    val coroutineScope = rememberCoroutineScope()
    BottomSheetScaffold(
        sheetContent = {
            CountryPickerScreen(
                countryPickerViewModel,
                selectedCountry,
                onSelectedCountryChange = onSelectedCountryChange,
                onBackPressed = {
                    coroutineScope.launch {
                        // The dismiss callback runs right after launching, without waiting for the
                        // collapse animation to finish.
                        bottomSheetScaffoldState.bottomSheetState.collapse()
                    }
                    onDismiss?.invoke()
                }
            )
        },
        sheetPeekHeight = 0.dp,
        sheetShape = AppShapes.largeShape,
        scaffoldState = bottomSheetScaffoldState,
        backgroundColor = AppTheme.colors.background
    ) { paddings ->

        Box(
            Modifier.fillMaxSize()
        ) {
            // Drawn before the scrim so the scrim lies above the content within the Box.
            content(paddings)

            // Shown as soon as the sheet targets any non-collapsed value, and hidden as soon as
            // collapsing begins.
            Scrim(
                color = ModalBottomSheetDefaults.scrimColor,
                visible = bottomSheetScaffoldState.bottomSheetState.targetValue != BottomSheetValue.Collapsed,
                onDismissRequest = {
                    coroutineScope.launch {
                        bottomSheetScaffoldState.bottomSheetState.collapse()
                    }
                }
            )
        }
    }

    // The sheet is leaving the expanded state: drop the focus of the search field
    if (bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded &&
        bottomSheetScaffoldState.bottomSheetState.targetValue == BottomSheetValue.Collapsed
    ) {
        val focusManager = LocalFocusManager.current
        focusManager.clearFocus(false)
    }

    if (bottomSheetScaffoldState.bottomSheetState.targetValue == BottomSheetValue.Collapsed) {
        // This check runs on every recomposition, so the query may be reset more than once:
        // progress 0.95 during a collapse falls in range and resets it, while 0.5 does not.
        if (bottomSheetScaffoldState.bottomSheetState.progress in range) {
            countryPickerViewModel.onSearchQuery("")
        }
    }
}


/**
 * Progress fraction of a collapsing sheet in which the search query is cleared.
 */
private val range = 0.9F..0.99F
