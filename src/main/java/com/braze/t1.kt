/*
 * Deferred action that checks advertising ID g before use. A blank g sends only r1 to the logger;
 * otherwise s1(g, i) is logged, then g and flag i go to h.j().p(), in that order.
 */
package com.braze

import com.braze.support.BrazeLogger

internal class t1(
    private val g: String,
    private val h: Braze,
    private val i: Boolean
) : () -> Unit {

    override fun invoke() {
        if (g.isBlank()) {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                r1,
                6
            )
        } else {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                1,
                null,
                s1(g, i),
                6
            )

            h.j().p().a(g)
            h.j().p().a(i)
        }
    }
}
