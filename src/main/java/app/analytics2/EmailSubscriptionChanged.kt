/*
 * Only an unsubscribe is recorded. Subscribed true yields empty properties, and false puts
 * "unsubscribed".
 */
package app.analytics2

import com.segment.analytics.Properties

class EmailSubscriptionChanged(
    val subscribed: Boolean
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        if (!subscribed) put("email_subscribe", "unsubscribed")
    }
}
