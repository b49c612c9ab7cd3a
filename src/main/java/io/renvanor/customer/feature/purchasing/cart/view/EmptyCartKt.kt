/*
 * Shows the empty-cart state: a tagged column holding an alertPopup whose emoji, title,
 * description and button text come from string resources, with the button calling
 * onGoShoppingClick. showEmptyCart folds a check of onGoShoppingClick into its dirty flags, then
 * either builds the column node and its content or calls x(), and finally registers a restart
 * block that calls showEmptyCart again with the same callback.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.text.j2
import androidx.compose.runtime.i
import androidx.compose.ui.platform.d1
import androidx.compose.ui.platform.u2
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

fun showEmptyCart(onGoShoppingClick: () -> Unit, composer: i, changed: Int) {
    var dirty = changed
    val composerImpl = composer.o(1922512768)
    if ((changed and 14) == 0) {
        dirty = (if (composerImpl.I(onGoShoppingClick)) 4 else 2) or changed
    }
    // Mask 11 keeps bits 0, 1 and 3; the column is built unless the result is exactly 2 and r()
    // returns true.
    if (!((dirty and 11) == 2 && composerImpl.r())) {
        val modifier = androidx.compose.ui.h.a.b
        // The modifier starts from h.a.b, goes through u1.h with 1.0f and f.w with grid3, then
        // gets the tag read from test_tag_cart_empty_cart.
        val columnModifier = androidx.appcompat.f.w(
            u1.h(
                modifier,
                1.0f
            ), (composerImpl.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).grid3
        ).testTag(androidx.appcompat.c.T(R.string.test_tag_cart_empty_cart, composerImpl))
        // Column layout node holding the empty state
        composerImpl.e(-483455358)
        // The measure policy comes from s.a with e.c and a_2.m; it is written into the node below
        // along with the density, layout direction and view configuration.
        val measurePolicy = androidx.compose.foundation.layout.s.a(
            androidx.compose.foundation.layout.e.c,
            androidx.compose.ui.a.a_2.m, composerImpl
        )
        composerImpl.e(-1323940314)
        val density = composerImpl.K(d1.e_3) as androidx.compose.ui.unit.c
        val layoutDirection = composerImpl.K(d1.k_2) as androidx.compose.ui.unit.k
        val viewConfiguration = composerImpl.K(d1.o_2) as u2
        val nodeFactory = androidx.compose.ui.node.f.a.b_5
        val content = androidx.compose.ui.layout.q.b(columnModifier)
        // If a_7 is not an androidx.compose.runtime.d, P() is called and a NullPointerException is
        // thrown, so none of the node steps below run.
        if (composerImpl.a_7 !is androidx.compose.runtime.d) {
            com.google.android.gms.common.wrappers.a.P()
            throw NullPointerException()
        }
        composerImpl.q()
        // When L is true, nodeFactory is passed to u; otherwise z is called.
        if (composerImpl.L) {
            composerImpl.u(nodeFactory)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        // The measure policy, density and layout direction each go to j2.w with their own f.a
        // field; the view configuration goes through a.j inside the h call that receives content.
        j2.w(composerImpl, measurePolicy, androidx.compose.ui.node.f.a.e_3)
        j2.w(composerImpl, density, androidx.compose.ui.node.f.a.d_3)
        j2.w(composerImpl, layoutDirection, androidx.compose.ui.node.f.a.f_3)
        androidx.compose.animation.c.h(
            0, content,
            android.support.v4.media.session.a.j(composerImpl, viewConfiguration, androidx.compose.ui.node.f.a.g, composerImpl),
            composerImpl, 2058660585, -1163856341
        )
        // dirty shl 12 and 57344 moves the callback bits up twelve places, so 4 becomes 16384 and
        // 2 becomes 8192.
        alertPopup(
            androidx.appcompat.c.T(R.string.cart_empty_emoji, composerImpl),
            androidx.appcompat.c.T(R.string.cart_empty_title, composerImpl),
            androidx.appcompat.c.T(R.string.cart_empty_description, composerImpl),
            androidx.appcompat.c.T(R.string.cart_button_empty, composerImpl), onGoShoppingClick, null, composerImpl, dirty shl 12 and 57344, 32
        )
        androidx.compose.animation.d.c(composerImpl, false, false, true, false)
        composerImpl.T(false)
    } else {
        composerImpl.x()
    }
    val endRestartGroup = composerImpl.W()
    if (endRestartGroup != null) {
        // The restart block passes the caller's original changed with bit 0 set, not dirty.
        endRestartGroup.d = { restartedComposer: i, _: Int ->
            showEmptyCart(onGoShoppingClick, restartedComposer, changed or 1)
        }
    }
}
