package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Re-runs CartLoadingPlaceholder when its restart scope is recomposed.
class ReloadWrapper(private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        p1: Int
    ) {
        // Bit 0x01 is forced on, so flags 0 become 1. p1 is ignored.
        CartLoadingPlaceholder(
            composer = composer,
            changed = changedFlags.or(1)
        )
    }
}
