package com.braze

import android.app.Activity
import com.braze.support.b0

/**
 * Closes the session for activity g. A null activity is only logged.
 */
internal class w1(
    private val g: Activity?,
    private val h: a
) : () -> Unit {
    override fun invoke() {
        if (g == null) {
            b0.d(
                b0.a_7,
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
