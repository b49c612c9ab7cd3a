/*
 * Composable wrapper that calls ProductBadge again with the captured text, isEnabled and item. It
 * ignores its own flags and passes changedFlags with bit 1 set, so 6 becomes 7.
 */
package io.renvanor.customer.feature.home

import androidx.compose.runtime.Composer
import io.renvanor.customer.navigation.Route

internal class HomeItemWrapper(
    private val text: String,
    private val isEnabled: Boolean,
    private val item: Route.TabItem,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int): Unit {
        ProductBadge(text, isEnabled, item, composer, changedFlags or 1)
    }
}
