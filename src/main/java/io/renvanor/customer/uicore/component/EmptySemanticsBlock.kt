/*
 * Provides one shared semantics lambda whose invoke ignores its receiver, so applying it sets no
 * properties.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Semantics block that adds no properties.
object EmptySemanticsBlock : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
