/*
 * Composable content run inside a BoxScope that passes the value obtained for iconResId, the
 * string obtained for badgeItem.label and a graphics-layer modifier to r3.a. The layer block is a
 * GraphicsLayerScaleLambda kept in the composer's slot table, so progressState is read whenever
 * that block runs rather than once here.
 */
package io.renvanor.customer.feature.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.b1
import androidx.compose.material.c1
import androidx.compose.material.r3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import io.renvanor.customer.navigation.Route

@OptIn(InternalComposeApi::class)
internal class BadgedBoxContent2(
    private val iconResId: Int,
    private val progressState: State<Float>,
    private val badgeItem: Route.TabItem
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(boxScope: BoxScope, composer: Composer, flags: Int): Unit {
        // Worked case: flags 0x10 masked with 0x51 gives 16, so if the composer also reports
        // skipping, nothing is emitted and skipToGroupEnd keeps the group structure in step.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painterResource = androidx.appcompat.a.t(iconResId, composer)
            // Remembers the graphics layer block, keyed on the progress state
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(progressState)
            var remembered = composer.rememberedValue()
            // Composer.Empty marks a slot never written, so the first composition always stores a
            // fresh block even when changed is false.
            if (changed || remembered === Composer.Empty) {
                remembered = GraphicsLayerScaleLambda(progressState)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val modifier = androidx.appcompat.d.C(Modifier, remembered as (GraphicsLayerScope) -> Unit)
            // The last argument comes from the composition local c1.a, read through consume and
            // passed through c1.b.
            r3.a(painterResource, androidx.appcompat.c.T(badgeItem.label, composer), modifier, c1.b((composer.consume(c1.a) as b1).j(), composer), composer, 8, 0)
        }
    }
}
