/*
 * Composable function object that renders ReferralContent with a given view state and copy and
 * share handlers.
 */
package io.renvanor.customer.feature.profile.referralcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralViewState

/**
 * Holds a plain ReferralViewState rather than a State, so it shows the state given at
 * construction; a changed state needs a new instance.
 */
internal class ReferralCodeScreenContent(
    private val uiState: ReferralViewState,
    private val modifier: Modifier = Modifier,
    private val onCopyClick: () -> Unit,
    private val onShareClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ReferralContent(
            modifier = modifier,
            uiState = uiState,
            onCopyClick = onCopyClick,
            onShareClick = onShareClick
        )
    }
}
