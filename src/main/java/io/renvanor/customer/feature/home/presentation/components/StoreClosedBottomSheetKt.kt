/*
 * Wraps the given screen content in a test-tagged modal bottom sheet whose body comes from the
 * current ContentState. The caller owns the sheet state, so showing and hiding happen through
 * modalBottomSheetState, not here.
 */
package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.uicore.theme.AppShapes

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun showStoreClosedSheet(
    modalBottomSheetState: ModalBottomSheetState,
    contentState: ContentState,
    onOpeningHoursClick: () -> Unit,
    closeBottomSheet: () -> Unit,
    content: @Composable () -> Unit
) {
    TestTagContainer(
        tagName = stringResource(id = R.string.test_tag_closed_store_banner)
    ) {
        // bottomSheetContent returns a receiver lambda, applied to this sheet's ColumnScope; the
        // primary action closes the sheet and the secondary one calls onOpeningHoursClick.
        ModalBottomSheetLayout(
            sheetContent = {
                bottomSheetContent(
                    uiState = contentState,
                    sheetState = modalBottomSheetState,
                    onPrimaryAction = closeBottomSheet,
                    onSecondaryAction = onOpeningHoursClick
                )(this)
            },
            sheetState = modalBottomSheetState,
            sheetShape = AppShapes.largeShape
        ) {
            content()
        }
    }
}
