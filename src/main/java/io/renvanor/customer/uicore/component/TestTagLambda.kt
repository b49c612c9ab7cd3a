/*
 * Semantics block that makes two calls on the receiver: first with the constant 1, then with the
 * stored testTag.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v

internal class TestTagLambda(private val testTag: String) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        v.e(receiver, 1)
        v.d(receiver, testTag)
    }
}
