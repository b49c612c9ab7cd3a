/*
 * Renders a top bar row holding a back button tagged for tests, the title, and an action button.
 * The title is drawn in the given color with the Jungle heading title style. Horizontal spacing
 * uses the grid1 dimension, applied on top of u1.h(modifier, 1.0f). Each child reads its own 3-bit
 * slot of the captured changed mask rather than the invoke flags.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.layout.z0
import androidx.compose.foundation.text.j2
import androidx.compose.material.b9
import androidx.compose.material.c1
import androidx.compose.material.q3
import androidx.compose.runtime.i
import androidx.compose.ui.h
import androidx.compose.ui.platform.d1
import androidx.compose.ui.platform.s1
import androidx.compose.ui.platform.u2
import androidx.compose.ui.text.TextStyle
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import io.renvanor.libraries.thejungle.foundation.JungleTypography
import io.renvanor.libraries.thejungle.foundation.JungleTypographyDefaults

class PostOrderTopBar(
    val onBackClick: Function0<Unit>,
    val changed: Int,
    val color: Long,
    val title: String,
    val onActionClick: Function0<Unit>,
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<i, Int, Unit> {
    public override fun invoke(
        composer: i,
        flags: Int,
    ) {
        // As in the other content lambdas, early return needs exactly the 2 bit among 1, 2 and 8
        // in flags.
        if (((flags and 11) xor 2) == 0 && composer.r()) {
            composer.x()
            return
        }
        androidx.compose.runtime.a0.a_7
        val modifier: h = h.a.b
        val rowModifier: h = androidx.appcompat.f.y(
            u1.h(modifier, 1.0f),
            (composer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).grid1,
            0.0f,
            2,
        )
        val verticalAlignment = androidx.compose.ui.a.a_2.k
        val horizontalArrangement = androidx.compose.foundation.layout.e.g
        // Row layout node
        composer.e(693286680)
        val rowMeasurePolicy: androidx.compose.ui.layout.c0 = m1.a(horizontalArrangement, verticalAlignment, composer)
        composer.e(-1323940314)
        val density: androidx.compose.ui.unit.c = composer.K(d1.e_3) as androidx.compose.ui.unit.c
        val layoutDirection: androidx.compose.ui.unit.k = composer.K(d1.k_2) as androidx.compose.ui.unit.k
        val viewConfiguration: u2 = composer.K(d1.o_2) as u2
        val factory = androidx.compose.ui.node.f.a.b_5
        val rowContent = androidx.compose.ui.layout.q.b(rowModifier)
        if (composer.t() !is androidx.compose.runtime.d) {
            com.google.android.gms.common.wrappers.a.P()
        }
        composer.q()
        if (composer.l()) {
            composer.u(factory)
        } else {
            composer.z()
        }
        composer.s()
        j2.w(composer, rowMeasurePolicy, androidx.compose.ui.node.f.a.e_3)
        j2.w(composer, density, androidx.compose.ui.node.f.a.d_3)
        j2.w(composer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
        android.support.v4.media.b.i(
            0,
            rowContent,
            androidx.appcompat.b.f(composer, viewConfiguration, androidx.compose.ui.node.f.a.g, composer),
            composer,
            2058660585,
            -678309503,
        )
        // The tag text comes from the test_tag_top_bar_back_button string resource. Flags take
        // onBackClick's slot through changed shr 3 and 0xe: changed 292 (4+32+256) gives 36 and
        // then 4, ORed with 0x6000.
        q3.a(
            onBackClick,
            testTag(modifier, androidx.appcompat.c.T(com.dravirel.getgoodys.R.string.test_tag_top_bar_back_button, composer)),
            false,
            null,
            ScaffoldHost.backIcon,
            composer,
            changed shr 3 and 0xe or 0x6000,
            12,
        )
        val textColor = c1.b(color, composer)
        val style: TextStyle =
            (composer.K(JungleTypographyDefaults.LocalJungleTypography) as JungleTypography).heading.titleStyle
        if (!(1.0f > 0.0f)) {
            throw IllegalArgumentException(androidx.appcompat.widget.j0.c("invalid weight ", 1.0f, "; must be greater than zero").toString())
        }
        s1.a_7
        val weightModifier = z0(1.0f, true)
        modifier.D(weightModifier)
        // Title flags keep only the lowest slot of changed: 292 and 0xe is 4.
        b9.c(
            title, weightModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style,
            composer, changed and 0xe, 0, 32760,
        )
        // onActionClick's slot comes from changed shr 6, so 292 gives 4. The final 14 differs from
        // the back button's 12 by the 2 bit, matching this call passing null where the back button
        // passes a modifier.
        q3.a(onActionClick, null, false, null, ScaffoldHost.actionIcon, composer, changed shr 6 and 0xe or 0x6000, 14)
        androidx.activity.e.j(composer)
    }
}
