package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Re-runs CartLoadingPlaceholder when its restart scope is recomposed.
class ReloadWrapper(private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0x01 is forced on, so flags 0 become 1. changed is ignored.
        CartLoadingPlaceholder(
            composer = composer,
            changed = changedFlags.or(1)
        )
    }
}
