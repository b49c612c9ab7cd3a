/*
 * When invoked, converts the item with bo.app.j.h.a; if that gives null, it returns without doing
 * anything, and otherwise it passes the result to braze.j().l().a.
 */
package com.braze

import app.core.n
import app.core.w1

internal class ResolveAndPublishItem(item: n, val braze: Braze) : Function0<Unit> {
    val item: w1 = item

    override fun invoke() {
        val event = bo.app.j.h.a(item) ?: return
        braze.j().l().a(event)
    }
}
