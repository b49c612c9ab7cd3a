/*
 * Returns a fixed message for a failed Content Cards subscriber registration; it takes no input.
 */
package com.braze

internal object ContentCardsSubscribeFailure : Function0<String?> {
    override fun invoke() = "Failed to add subscriber for Content Cards updates."
}
