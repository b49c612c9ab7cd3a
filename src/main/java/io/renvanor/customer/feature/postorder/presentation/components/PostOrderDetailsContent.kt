/*
 * Lays out a post-order status column from uiState.content: an optional row holding status text
 * and an action button, then the delivery description, the order stages and, when flagged, a
 * banner. The row appears only when statusTextRes is non-null. The description and stages are
 * emitted on every pass that gets past the early return. The column and the row are set up with
 * the same measure-policy, density, layout-direction and view-configuration steps, reading the
 * last three through shared locals. The action button's flags come from the captured changed, not
 * from the invoke flags.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.layout.z0
import androidx.compose.foundation.text.j2
import androidx.compose.material.b9
import androidx.compose.material.q3
import androidx.compose.runtime.c3
import androidx.compose.runtime.i
import androidx.compose.ui.h
import androidx.compose.ui.platform.d1
import androidx.compose.ui.platform.s1
import androidx.compose.ui.platform.u2
import androidx.compose.ui.text.TextStyle
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.uicore.component.stages.OrderStages
import io.renvanor.customer.uicore.uistate.LoadableState

class PostOrderDetailsContent(
    val uiState: LoadableState<OrderStatusViewData>,
    val onActionClick: Function0<Unit>,
    val changed: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2),
    Function2<i, Int, Unit> {
    public override fun invoke(
        composer: i,
        flags: Int,
    ) {
        if (((flags and 11) xor 2) == 0 && composer.r()) {
            composer.x()
            return
        }
        androidx.compose.runtime.a0.a_7
        val modifier: h = h.a.b
        // b.B(composer).e_3 is passed twice here and reused for the action button and for the
        // stages and banner offsets, so changing it moves all of them together.
        val columnModifier: h = u1.i(
            androidx.appcompat.f.x(
                modifier,
                com.facebook.internal.security.b.B(composer).e_3,
                com.facebook.internal.security.b.B(composer).e_3,
            ),
        )
        // Column layout node
        composer.e(-483455358)
        val columnMeasurePolicy: androidx.compose.ui.layout.c0 =
            androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.e.c, androidx.compose.ui.a.a_2.m, composer)
        composer.e(-1323940314)
        // Kept in locals so the row below reads from the same three sources.
        val densityLocal: c3 = d1.e_3
        val density: androidx.compose.ui.unit.c = composer.K(densityLocal) as androidx.compose.ui.unit.c
        val layoutDirectionLocal: c3 = d1.k_2
        val layoutDirection: androidx.compose.ui.unit.k = composer.K(layoutDirectionLocal) as androidx.compose.ui.unit.k
        val viewConfigurationLocal: c3 = d1.o_2
        val viewConfiguration: u2 = composer.K(viewConfigurationLocal) as u2
        val factory = androidx.compose.ui.node.f.a.b_5
        val columnContent = androidx.compose.ui.layout.q.b(columnModifier)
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
        val setMeasurePolicy = androidx.compose.ui.node.f.a.e_3
        // The column applies its four values with three j2.w calls and one appcompat.b.f call. The
        // row passes the same value and setter pairs to a single session.a.i call, so a change to
        // one setup should be mirrored in the other.
        j2.w(composer, columnMeasurePolicy, setMeasurePolicy)
        val setDensity = androidx.compose.ui.node.f.a.d_3
        j2.w(composer, density, setDensity)
        val setLayoutDirection = androidx.compose.ui.node.f.a.f_3
        j2.w(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = androidx.compose.ui.node.f.a.g
        android.support.v4.media.b.i(
            0,
            columnContent,
            androidx.appcompat.b.f(composer, viewConfiguration, setViewConfiguration, composer),
            composer,
            2058660585,
            -1163856341,
        )
        // content is read once and feeds every child below.
        val status = uiState.content
        // This e call pairs with the F call after the if block, which runs whether statusTextRes
        // is null or not.
        composer.e(853110961)
        val statusTextRes = status.statusTextRes
        if (statusTextRes != null) {
            // Row with the status text and the action button
            composer.e(693286680)
            val rowMeasurePolicy: androidx.compose.ui.layout.c0 =
                m1.a(androidx.compose.foundation.layout.e.a, androidx.compose.ui.a.a_2.j, composer)
            composer.e(-1323940314)
            val rowDensity: androidx.compose.ui.unit.c = composer.K(densityLocal) as androidx.compose.ui.unit.c
            val rowLayoutDirection: androidx.compose.ui.unit.k = composer.K(layoutDirectionLocal) as androidx.compose.ui.unit.k
            val rowViewConfiguration: u2 = composer.K(viewConfigurationLocal) as u2
            // The row starts from the bare modifier, unlike the column, which carries the two e_3
            // arguments.
            val rowContent = androidx.compose.ui.layout.q.b(modifier)
            if (composer.t() !is androidx.compose.runtime.d) {
                com.google.android.gms.common.wrappers.a.P()
            }
            composer.q()
            if (composer.l()) {
                composer.u(factory)
            } else {
                composer.z()
            }
            android.support.v4.media.b.i(
                0,
                rowContent,
                android.support.v4.media.session.a.i(
                    composer, composer, rowMeasurePolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                    composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                    setViewConfiguration, composer,
                ),
                composer,
                2058660585,
                -678309503,
            )
            val text = androidx.appcompat.c.T(statusTextRes, composer)
            val style: TextStyle = com.facebook.internal.security.b.H(composer).c.a.a
            if (!(1.0f > 0.0f)) {
                throw IllegalArgumentException(androidx.appcompat.widget.j0.c("invalid weight ", 1.0f, "; must be greater than zero").toString())
            }
            s1.a_7
            val weightModifier = z0(1.0f, true)
            modifier.D(weightModifier)
            b9.c(
                text,
                androidx.appcompat.f.A(weightModifier, 0.0f, 0.0f, 0.0f, com.facebook.internal.security.b.B(composer).c, 7),
                0L, 0L, null, null, null, com.google.android.gms.common.wrappers.a.N(0), null, null, 0L, 0, false,
                0, null, style, composer, 12582912, 0, 32636,
            )
            // changed shr 3 and 0xe moves onActionClick's slot into the first slot; for example,
            // changed 32 gives 4, and ORing 0x6000 gives 0x6004. The trailing 12 is also used by
            // the top bar's back button, which passes a modifier too.
            q3.a(
                onActionClick,
                u1.m(modifier, com.facebook.internal.security.b.B(composer).e_3),
                false,
                null,
                BottomBarHeightUpdater.actionIcon,
                composer,
                changed shr 3 and 0xe or 0x6000,
                12,
            )
            // Runs only in the row branch; the same call at the end of invoke runs on every path.
            androidx.activity.e.j(composer)
        }
        composer.F()
        // Called whether or not the status row was shown.
        com.facebook.internal.security.b.g(0, composer, status.deliveryDescription)
        OrderStages(
            status.stages,
            androidx.appcompat.f.A(modifier, 0.0f, com.facebook.internal.security.b.B(composer).e_3, 0.0f, 0.0f, 13),
            0L,
            0L,
            composer,
            8,
            12,
        )
        // This is the same b.e target that ModifierContentLambda calls, here with 0 for both flag
        // arguments and an e_3 offset in the second position.
        if (status.shouldDisplayBanner) {
            com.facebook.internal.security.b.e(
                0,
                0,
                composer,
                androidx.appcompat.f.A(modifier, 0.0f, com.facebook.internal.security.b.B(composer).e_3, 0.0f, 0.0f, 13),
            )
        }
        androidx.activity.e.j(composer)
    }
}
