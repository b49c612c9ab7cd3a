/*
 * Returns a fixed message that PushClickHandler logs when it is given a null intent.
 */
package com.braze

internal object NullIntentPushClickMessage : Function0<String?> {
    override fun invoke() = "Cannot logPushNotificationOpened with null intent. Not logging push click."
}
