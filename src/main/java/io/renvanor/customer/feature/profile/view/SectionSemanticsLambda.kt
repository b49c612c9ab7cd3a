/*
 * Stateless singleton that marks the receiving semantics node as a heading, so accessibility
 * services can treat it as one; section applies it to its row.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
internal object SectionSemanticsLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.heading()
    }
}
