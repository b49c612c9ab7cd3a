/*
 * Receives the token mutation's response data, which may be null, and does nothing with it.
 */
package io.renvanor.customer.common.firebase

import io.renvanor.graphql.PersistFcmTokenMutation

object PersistTokenResultHandler : (PersistFcmTokenMutation.Data?) -> Unit {
    override fun invoke(data: PersistFcmTokenMutation.Data?) {
    }
}
