package io.renvanor.customer.feature.product.components

import androidx.compose.runtime.Composer

// Restart callback that re-invokes ExpandableHeader when its scope recomposes.
class ProductImageLambda(val onFractionChange: () -> Float, val onDismissRequest: () -> Unit, val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is always set on top of the captured flags; the changed argument passed
        // in is ignored.
        ExpandableHeader(onFractionChange, onDismissRequest, composer, changedFlags or 0b1)
    }
}
