/*
 * Semantics lambda that sets an empty content description; ProductCard passes it to
 * clearAndSetSemantics for its image area.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ClearSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit>

{
    override fun invoke(sp: SemanticsPropertyReceiver) { 
sp.contentDescription = ""
    }
}
