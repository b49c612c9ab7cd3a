package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.j2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

// Placeholder item: a padded column of summary and row placeholders separated by spacers
class CartSummaryItem(private val modifier: Modifier): Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Both vertical paddings come from the same call, so start, end and bottom share one value,
     * and top is zero.
     */
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Rebuilds unless the change bits report nothing changed and the composer allows skipping;
        // otherwise the whole group is skipped.
        if ((p3 and 81) != 16 || !p2.skipping) {
            val bottom = com.facebook.internal.security.b.B(p2).g
            val start = com.facebook.internal.security.b.B(p2).g
            val end = com.facebook.internal.security.b.B(p2).g
            val padded = androidx.appcompat.f.A(modifier, start, 0.0f, end, bottom, 2)
            p2.startReplaceableGroup(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.s.a(
                androidx.compose.foundation.layout.e.c,
                androidx.compose.ui.a.a_2.m,
                p2
            )
            p2.startReplaceableGroup(-1323940314)
            val density = p2.consume(LocalDensity)
            val layoutDirection = p2.consume(LocalLayoutDirection)
            val viewConfiguration = p2.consume(LocalViewConfiguration)
            val constructor = ComposeUiNode.Constructor
            val materialized = androidx.compose.ui.layout.q.b(padded)
            if (p2.applier !is Applier<*>) {
                com.google.android.gms.common.wrappers.a.P()
            }
            // Emit the column node and apply its layout properties
            p2.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            p2.disableReusing()
            // Measure policy, density, layout direction and view configuration are applied to the
            // node on every pass, before its children are emitted.
            j2.w(p2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            j2.w(p2, density, ComposeUiNode.SetDensity)
            j2.w(p2, layoutDirection, ComposeUiNode.SetLayoutDirection)
            android.support.v4.media.b.i(
                0,
                materialized,
                androidx.appcompat.b.f(p2, viewConfiguration, ComposeUiNode.SetViewConfiguration, p2),
                p2,
                2058660585,
                -1163856341
            )
            // Children run summary, row, row, summary, each followed by a spacer whose heights
            // follow the pattern g, e_3, i, e_3.
            CartSummaryPlaceholder(p2, 0)
            val spacerModifier = Modifier
            com.google.android.play.core.integrity.i.c(u1.j(spacerModifier, com.facebook.internal.security.b.B(p2).g), p2, 0)
            CartLoadingPlaceholder(p2, 0)
            com.google.android.play.core.integrity.i.c(u1.j(spacerModifier, com.facebook.internal.security.b.B(p2).e_3), p2, 0)
            CartLoadingPlaceholder(p2, 0)
            com.google.android.play.core.integrity.i.c(u1.j(spacerModifier, com.facebook.internal.security.b.B(p2).i), p2, 0)
            CartSummaryPlaceholder(p2, 0)
            com.google.android.play.core.integrity.i.c(u1.j(spacerModifier, com.facebook.internal.security.b.B(p2).e_3), p2, 0)
            // These closings mirror the groups and node opened above in reverse order; dropping or
            // reordering one unbalances the composer's groups.
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
        } else {
            p2.skipToGroupEnd()
        }
    }
}
