/*
 * Reusable semantics block that sets a fixed content description on whatever receiver it is given.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SemanticsLabel(private val contentDescription: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The same string is written on every invocation.
        receiver.contentDescription = contentDescription
    }
}
