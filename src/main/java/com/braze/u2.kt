/*
 * Deferred action that validates three strings before handing them on. g, i and j are checked in
 * that order, and the first null or blank one ends the run after sending r2, s2 or t2 to the
 * logger, so at most one message appears. Only when all three are present are they passed, in that
 * order, to bo.app.e4.k.a.
 */
package com.braze

import com.braze.support.BrazeLogger

internal class u2(
    private val g: String?,
    private val h: Braze,
    private val i: String?,
    private val j: String?
) : () -> Unit {
    override fun invoke() {
        if (g.isNullOrBlank()) {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                r2,
                6
            )
        } else if (i.isNullOrBlank()) {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                s2,
                6
            )
        } else if (j.isNullOrBlank()) {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                t2,
                6
            )
        } else {
            // g, i and j are non-null here by smart cast from the checks above.
            h.j().l().a(
                bo.app.e4.k.a(
                    g,
                    i,
                    j
                )
            )

        }
    }


}
