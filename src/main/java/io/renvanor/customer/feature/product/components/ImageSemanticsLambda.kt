/*
 * Wraps a call to v.b as a function object, passing each semantics receiver straight through.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v

object ImageSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        v.b(semanticsScope)
    }
}
