package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import io.renvanor.customer.uicore.component.ChipComponent
import io.renvanor.customer.uicore.theme.AppTheme

internal class SeeAllButtonContent(
    private val label: String,
    private val isEnabledProvider: () -> Boolean,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Unless the change flags in changed allow skipping and the composer is skipping, the chip is
        // emitted again; otherwise the previous output is reused.
        if (changed and 0xb != 0x2 || !composer.skipping) {
            ChipComponent.Chip(
                label = label,
                backgroundColor = AppTheme.LocalColors.current.primary,
                onClick = remember(isEnabledProvider, onClick) { ConditionalAction(isEnabledProvider, onClick) },
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
