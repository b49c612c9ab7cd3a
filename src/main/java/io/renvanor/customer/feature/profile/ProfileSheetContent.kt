/*
 * Sheet body lambda: unless skipped, it reads bottomSheetState from the current summaryUiState
 * value. It hands that, with sheetState, focusManager and a ProfileSummaryProcessHandler around
 * summaryViewModel, to ProfileBottomSheetContent.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.foundation.layout.u
import androidx.compose.material.z4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b3
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.view.ProfileBottomSheetContent

public final class ProfileSheetContent(
    private val sheetState: z4,
    private val focusManager: androidx.compose.ui.focus.x,
    private val summaryViewModel: ProfileSummaryViewModel,
    private val summaryUiState: b3<ProfileViewState>,
) : Function3<u, Composer, Int, Unit> {
    public override operator fun invoke(sheetScope: u, composer: Composer, changedFlags: Int) {
        val it: Composer = composer
        val changed: Int = changedFlags
        // Skips when the changed flags match and the composer is skipping. The sheet scope is never
        // used.
        if ((changed and 81) == 16 && it.skipping) {
            // Mask 81 covers bits 64, 16 and 1. changed = 16 or 18 both give 16 and may skip,
            // while changed = 17 gives 17 and redraws.
            it.skipToGroupEnd()
        } else {
            // A new handler is built on each non-skipped pass; actions from the sheet reach
            // summaryViewModel.process.
            ProfileBottomSheetContent(
                summaryUiState.value.bottomSheetState,
                sheetState,
                focusManager,
                ProfileSummaryProcessHandler(summaryViewModel),
                it,
                512,
            )
        }
    }
}
