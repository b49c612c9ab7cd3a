package io.renvanor.customer.feature.home.presentation.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.uicore.theme.largeShape

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showStoreClosedSheet(
    modalBottomSheetState: ModalBottomSheetState,
    contentState: ContentState,
    onOpeningHoursClick: () -> Unit,
    closeBottomSheet: () -> Unit,
    content: @Composable () -> Unit
) {
    TestTagContainer(
        testTag = stringResource(id = R.string.test_tag_closed_store_banner)
    ) {
        // The same sheet state drives both the layout and the sheet content, so they share one
        // open or hidden state.
        ModalBottomSheetLayout(
            sheetContent = {
                StoreClosedSheetContent(
                    contentState = contentState,
                    modalBottomSheetState = modalBottomSheetState,
                    closeBottomSheet = closeBottomSheet,
                    onOpeningHoursClick = onOpeningHoursClick
                )
            },
            sheetState = modalBottomSheetState,
            sheetShape = largeShape
        ) {
            // The screen content is drawn beneath the sheet, so it still shows while the sheet is
            // hidden.
            content()
        }
    }
}
