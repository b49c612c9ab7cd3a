/*
 * Stores a user's push token when invoked: a blank token is only logged through g0. Otherwise
 * z(token) and userId go to braze.j().i().a, and then braze.j().i().b() is published under
 * com.braze.events.d.
 */
package com.braze

import app.core.z
import com.braze.support.BrazeLogger

internal class SetPushTokenTask(val braze: Braze, val token: String, val userId: String) : Function0<Unit> {
    override fun invoke() {
        if (token.isBlank()) {
            BrazeLogger.d(BrazeLogger.a_7, braze, 5, null, g0(userId, token), 6)
        } else {
            val pushToken = z(token)
            braze.j().i().a(pushToken, userId)
            braze.i_3.a(
                braze.j().i().b(), com.braze.events.d::class.java
            )
        }
    }
}
