/*
 * Serves as the semantics block for a ConstraintLayout node and, each time it is invoked, sets the
 * receiver's designInfoProvider to the given Measurer.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintSemanticsLambda(
    val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(ifSemantics: SemanticsPropertyReceiver) {
        ifSemantics.designInfoProvider = measurer
    }

}
