/*
 * Registers a push token when invoked: after the token is logged, a null or blank token is only
 * warned about. Any other token goes to registrationDataProvider.a, followed by braze.p().
 */
package com.braze

import com.braze.support.BrazeLogger

internal class PushRegistrationTask(val braze: Braze, val token: String?) : Function0<Unit> {
    override fun invoke() {
        // This runs before the blank check, so a null token shows as "null" in the logged text.
        BrazeLogger.d(BrazeLogger.a_7, braze, 2, null, PushTokenRegisteredMessage(token), 6)
        if (token.isNullOrBlank()) {
            BrazeLogger.d(BrazeLogger.a_7, braze, 5, null, BlankPushTokenMessage, 6)
        } else {
            braze.registrationDataProvider.a(token)
            braze.p()
        }
    }
}
