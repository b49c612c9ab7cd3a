/*
 * Deferred action that closes the session for activity g. A null g only sends v1 to the logger;
 * otherwise closeSession(g) runs on h.j().l().
 */
package com.braze

import android.app.Activity
import com.braze.support.BrazeLogger

internal class w1(
    private val g: Activity?,
    private val h: Braze
) : () -> Unit {
    override fun invoke() {
        if (g == null) {
            BrazeLogger.d(
                BrazeLogger.a_7,
                h,
                5,
                null,
                v1,
                6
            )
        } else {
            h.j().l().closeSession(g)
        }
    }

}
