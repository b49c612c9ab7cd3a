/*
 * Serves as a click callback taking a character offset, running the action for each of two link
 * tags when the R0 check for that tag and offset returns true.
 */
package io.renvanor.customer.common.ui

import androidx.compose.ui.text.AnnotatedString

class LinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val firstLinkTag: String,
    private val secondLinkTag: String,
    private val firstLinkAction: () -> Unit,
    private val secondLinkAction: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        if (androidx.activity.p.R0(annotatedText, firstLinkTag, offset)) {
            firstLinkAction()
        }
        // This is not an else, so one offset can run both actions, first then second.
        if (androidx.activity.p.R0(annotatedText, secondLinkTag, offset)) {
            secondLinkAction()
        }
    }
}
