/*
 * When invoked, hands a non-null item to braze.j().h().a; a null item is only logged with
 * NullLocationGeofenceMessage.
 */
package com.braze

import app.core.n
import app.core.w1
import com.braze.support.BrazeLogger

internal class SubmitItemTask(item: n?, val braze: Braze) : Function0<Unit> {
    val item: w1? = item

    override fun invoke() {
        if (item == null) {
            BrazeLogger.d(BrazeLogger.a_7, braze, 0, null, NullLocationGeofenceMessage, 7)
        } else {
            braze.j().h().a(item)
        }
    }
}
