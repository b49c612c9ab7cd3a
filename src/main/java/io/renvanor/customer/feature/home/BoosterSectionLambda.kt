package io.renvanor.customer.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.booster.view.BoosterState

class BoosterSectionLambda(
    val modifier: Modifier,
    val boosterModel: BoosterState,
    val title: String,
    val enabled: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : @Composable (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // changed is ignored; the stored flags go to BoosterCard with the lowest bit always set, and
        // defaultFlags unchanged.
        BoosterCard(
            modifier = modifier,
            boosterModel = boosterModel,
            title = title,
            enabled = enabled,
            composer = composer,
            changed = changedFlags.or(1),
            defaultFlags = defaultFlags
        )
    }
}
