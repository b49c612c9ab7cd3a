/*
 * Composable content that decides what one tab shows: a count badge on the cart tab, a badge on
 * the profile tab, or else an item whose graphics layer follows progressState. Each branch opens
 * its own replaceable group with a distinct key, so switching branches between recompositions does
 * not mix up their slots. Every path casts item to Route.TabItem, so it must be one.
 */
package io.renvanor.customer.feature.home

import androidx.compose.material.b1
import androidx.compose.material.c1
import androidx.compose.material.r3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState

@OptIn(InternalComposeApi::class)
internal class TabContentLambda(
    private val item: Route,
    private val count: Int,
    private val isSelected: Boolean,
    private val hasSelection: Boolean,
    private val unreadBadge: SupportChatState,
    private val iconResId: Int,
    private val progressState: State<Float>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int): Unit {
        if ((flags and 11) != 2 || !composer.skipping) {
            // The cart branch applies only when item's pattern is the cart tab's and count is
            // above zero. Count 3 on the cart tab shows "3", while count 0 falls through to the
            // checks below.
            if (item.pattern != Route.MainRoute.CartTabRoute.pattern || count <= 0) {
                // When hasSelection is true and the tab is not selected, the profile tab shows a
                // fixed "1". This check comes before the unread chat badge, so it takes
                // precedence.
                if (item.pattern == Route.MainRoute.ProfileTabRoute.pattern && hasSelection && !isSelected) {
                    composer.startReplaceableGroup(-827091601)
                    ProductBadge("1", isSelected, item as Route.TabItem, composer, 6)
                    composer.endReplaceableGroup()
                } else if (item.pattern == Route.MainRoute.ProfileTabRoute.pattern && (unreadBadge is SupportChatState.ChatVisibleState) && !isSelected) {
                    composer.startReplaceableGroup(-827091205)
                    ProductBadge(unreadBadge.text, isSelected, item as Route.TabItem, composer, 0)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-827090866)
                    // This branch has the same body as BadgedBoxContent2 but remembers a
                    // GraphicsLayerLambda instead.
                    val painterResource = androidx.appcompat.a.t(iconResId, composer)
                    // Remembers the graphics layer block, keyed on the progress state
                    composer.startReplaceableGroup(1157296644)
                    val changed = composer.changed(progressState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = GraphicsLayerLambda(progressState)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    val modifier = androidx.appcompat.d.C(Modifier, remembered as (GraphicsLayerScope) -> Unit)
                    r3.a(painterResource, androidx.appcompat.c.T((item as Route.TabItem).label, composer), modifier, c1.b((composer.consume(c1.a) as b1).j(), composer), composer, 8, 0)
                    composer.endReplaceableGroup()
                }
            } else {
                composer.startReplaceableGroup(-827092186)
                ProductBadge(count.toString(), isSelected, item as Route.TabItem, composer, 0)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
