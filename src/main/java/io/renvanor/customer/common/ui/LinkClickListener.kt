/*
 * The offset is checked against each tag separately. The first callback is always checked before
 * the second.
 */
package io.renvanor.customer.common.ui

import androidx.compose.ui.text.AnnotatedString

// Runs the action of each tagged link found at the clicked offset
private class LinkClickListener(
    private val text: AnnotatedString,
    private val firstTag: String,
    private val secondTag: String,
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        if (androidx.activity.p.R0(text, firstTag, offset)) {
            onFirstClick()
        }
        // This is a separate check, not an else branch, so one click can run both callbacks.
        if (androidx.activity.p.R0(text, secondTag, offset)) {
            onSecondClick()
        }
    }
}
