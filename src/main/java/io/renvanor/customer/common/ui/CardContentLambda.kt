/*
 * Keeps the arguments of one OffersSectionHeader call so it can run again with a new composer. The
 * composer is passed third, ahead of modifier, label, onClick and enabled.
 */
package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Restarts [OffersSectionHeader] with the captured arguments.
 */
internal class CardContentLambda(
    private val changed: Int,
    private val defaultBits: Int,
    private val modifier: Modifier,
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    /**
     * The incoming bits are never read, and the stored changed value always goes out with 0x1 set,
     * so a stored 6 becomes 7.
     */
    override fun invoke(composer: Composer, unusedChanged: Int) {
        OffersSectionHeader(
            changed or 0x1,
            defaultBits,
            composer,
            modifier,
            label,
            onClick,
            enabled
        )
    }
}
