package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.booster.view.BoosterState
import kotlin.jvm.internal.Lambda

// Re-runs BoosterBanner when its restart scope is recomposed.
class BoosterViewWrapper(private val boosterView: BoosterState?, private val changedFlags: Int) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Forces bit 0x01 on in the saved flags before redrawing, e.g. 0x08 becomes 0x09. changed is
        // not read.
        BoosterBanner(
            boosterView = boosterView,
            composer = composer,
            changed = changedFlags.or(1)
        )
    }
}
