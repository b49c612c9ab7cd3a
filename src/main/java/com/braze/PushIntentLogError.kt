/*
 * Returns, when invoked, an error text that embeds the intent's string form.
 */
package com.braze

import android.content.Intent

internal class PushIntentLogError(val intent: Intent) : Function0<String?> {
    override fun invoke() = "Error logging push notification with intent: $intent"
}
