/*
 * Singleton semantics lambda that returns Unit without setting any property on its receiver.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block */
internal object EmptySemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
