/*
 * Shared function object for semantics blocks; ProductImages hands it to clearAndSetSemantics so
 * the product image exposes only an empty description.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Replaces the semantics with an empty content description.
internal object ClearAndSetDescriptionLambda : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = ""
    }
}
