/*
 * Emits a single layout node as a lazy-list item and fills it with CartSummaryPlaceholder and
 * CartLoadingPlaceholder calls interleaved with spacers. The stored modifier, combined with three
 * values read from b.B(composer), becomes the node's modifier. Composition locals for density,
 * layout direction and view configuration are read first and then set on that node. The body is
 * skipped only when the incoming changed flags allow it and the composer is skipping.
 */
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
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // 81 keeps bits 0, 4 and 6 of changed, and the body is skipped only when bit 4 alone among
        // these is set. For example, changed = 16 skips while the composer is skipping, but 17 or
        // 0 runs the body.
        if ((changed and 81) != 16 || !composer.skipping) {
            // bottom, start and end each read field g of b.B(composer) through a separate call.
            val bottom = com.facebook.internal.security.b.B(composer).g
            val start = com.facebook.internal.security.b.B(composer).g
            val end = com.facebook.internal.security.b.B(composer).g
            val padded = androidx.appcompat.f.A(modifier, start, 0.0f, end, bottom, 2)
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.s.a(
                androidx.compose.foundation.layout.e.c,
                androidx.compose.ui.a.a_2.m,
                composer
            )
            composer.startReplaceableGroup(-1323940314)
            // These locals are read before the node exists and are handed to it below, each paired
            // with its matching ComposeUiNode setter.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val constructor = ComposeUiNode.Constructor
            val materialized = androidx.compose.ui.layout.q.b(padded)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.common.wrappers.a.P()
            }
            // Emit the column node and apply its layout properties
            composer.startReusableNode()
            // On first composition a new node is created from ComposeUiNode.Constructor. On later
            // passes the existing node is reused instead.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            j2.w(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            j2.w(composer, density, ComposeUiNode.SetDensity)
            j2.w(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            android.support.v4.media.b.i(
                0,
                materialized,
                androidx.appcompat.b.f(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585,
                -1163856341
            )
            // Children appear in this order: summary placeholder, spacer, loading placeholder,
            // spacer, loading placeholder, spacer, summary placeholder, trailing spacer. The
            // spacers take fields g, e_3, i and e_3 of b.B(composer) through u1.j.
            CartSummaryPlaceholder(composer, 0)
            val spacerModifier = Modifier
            androidx.compose.foundation.layout.Spacer(u1.j(spacerModifier, com.facebook.internal.security.b.B(composer).g), composer, 0)
            CartLoadingPlaceholder(composer, 0)
            androidx.compose.foundation.layout.Spacer(u1.j(spacerModifier, com.facebook.internal.security.b.B(composer).e_3), composer, 0)
            CartLoadingPlaceholder(composer, 0)
            androidx.compose.foundation.layout.Spacer(u1.j(spacerModifier, com.facebook.internal.security.b.B(composer).i), composer, 0)
            CartSummaryPlaceholder(composer, 0)
            androidx.compose.foundation.layout.Spacer(u1.j(spacerModifier, com.facebook.internal.security.b.B(composer).e_3), composer, 0)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
