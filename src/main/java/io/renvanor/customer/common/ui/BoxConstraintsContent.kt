/*
 * Builds a row of three equal product card placeholders from the width a BoxWithConstraintsScope
 * reports. invoke either takes a skip path or works out one card width and keeps it with the
 * composer, so that featureItemWidth follows it across calls. It then sets up the row node and
 * emits card, spacer, card, spacer, card.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.text.j2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import io.renvanor.customer.uicore.component.productcards.ProductCardPlaceholder
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Row of three product card placeholders sharing the available width equally.
 */
internal class BoxConstraintsContent : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // dirty starts as the caller's bits. When the bits under 0xe are all zero,
        // composer.I(scope) adds 4 if true and 2 if false, so a caller passing 0 ends with a dirty
        // of 4 or 2.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.I(scope)) 4 else 2)
        }
        // When this test holds, the else branch is bypassed and no cards are emitted in this call.
        if ((dirty and 0x5b) == 18 && composer.r()) {
            composer.x()
        } else {
            // Both margins read grid2 from the same LocalJungleDimensions, so they are equal. The
            // first goes into the modifier and the width formula, and the second sizes both
            // spacers.
            val localDimensions = LocalJungleDimensions
            val scrollShadowMargin = composer.K(localDimensions).grid2
            val scrollShadowMargin2 = composer.K(localDimensions).grid2
            composer.e(-492369756)
            var xtraShadowMarginEnd = composer.f()
            // Width left for each of the three cards after margins and spacing
            val cardWidth = Dp(
                (scope.a() - scrollShadowMargin * 2 - scrollShadowMargin2 * 2f) / 3
            )
            // Composer.Empty means nothing is stored yet; the width is stored then, and again
            // whenever the available width gives a different value.
            if (xtraShadowMarginEnd == Composer.Empty || xtraShadowMarginEnd != cardWidth) {
                xtraShadowMarginEnd = cardWidth
                composer.B(xtraShadowMarginEnd)
            }
            composer.F()
            // The cast holds because the branch above leaves this value equal to cardWidth. For
            // example, with scope.a() at 360 and grid2 at 8, featureItemWidth is (360 - 16 - 16) /
            // 3, about 109.3.
            val featureItemWidth = (xtraShadowMarginEnd as Dp).value
            val modifier = androidx.appcompat.f.y(Modifier, scrollShadowMargin, 0f, 2)
            composer.e(693286680)
            val measurePolicy = m1.a(Arrangement.Start, Alignment.Top, composer)
            composer.e(-1323940314)
            val density = composer.K(LocalDensity)
            val layoutDirection = composer.K(LocalLayoutDirection)
            val viewConfiguration = composer.K(LocalViewConfiguration)
            val constructor = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            // Without an Applier the row is not built, and the method ends by throwing
            // NullPointerException after a.P() runs.
            if (composer.t() !is Applier<*>) {
                com.google.android.gms.common.wrappers.a.P()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.u(constructor)
            } else {
                composer.z()
            }
            composer.s()
            j2.w(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            j2.w(composer, density, ComposeUiNode.SetDensity)
            j2.w(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            android.support.v4.media.b.i(
                0,
                skippableUpdate,
                androidx.appcompat.b.f(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585,
                -678309503
            )
            // The two spacers of scrollShadowMargin2 are the two gaps subtracted in the width
            // formula. Adding or removing a card means changing both the divisor 3 and the number
            // of gaps.
            ProductCardPlaceholder(featureItemWidth, null, composer, 6, 2)
            androidx.compose.foundation.layout.Spacer(u1.o(Modifier, scrollShadowMargin2), composer, 0)
            ProductCardPlaceholder(featureItemWidth, null, composer, 6, 2)
            androidx.compose.foundation.layout.Spacer(u1.o(Modifier, scrollShadowMargin2), composer, 0)
            ProductCardPlaceholder(featureItemWidth, null, composer, 6, 2)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }

    /**
     * One shared instance is enough because the class has no fields. ComposableSingletons2 wraps
     * it as placeholderRow.
     */
    companion object {
        val INSTANCE: BoxConstraintsContent = BoxConstraintsContent()
    }
}
