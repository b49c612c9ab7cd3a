/*
 * A semantics block that sets no properties, for places that require a semantics lambda.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SemanticsNoOp : Function1<SemanticsPropertyReceiver, Unit> {
    operator override fun invoke(p: SemanticsPropertyReceiver) {

    }
}
