/*
 * Reacts to a tap at a character offset in an annotated string; the first result of text.a for
 * that offset and tag is logged and then triggers onClick.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.ui.text.AnnotatedString
import timber.log.Timber

class ClickableTextLambda(
    private val text: AnnotatedString,
    private val tag: String,
    private val onClick: () -> Unit
): Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // An empty result does nothing, so taps outside any matching entry are ignored.
        text.a(offset, offset, tag)
            .firstOrNull()
            ?.let {
                Timber.a("Clicked text!: ${it.a}")
                onClick()
            }
    }
}
