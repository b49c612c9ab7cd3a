/*
 * Describes the persistFcmToken mutation: the token variable is sent as the token argument, and
 * only the non-null fcmResult field is read from the non-null FcmResponse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.FcmResponse
import io.renvanor.graphql.type.FcmResult

// Compiled selection sets of the persistFcmToken mutation.
object PersistFcmTokenSelections {
    /**
     * fcmResult has no nested selections, so it is read as a leaf value rather than as an object
     * with sub-fields.
     */
    @JvmField
    val __fcmResultFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("fcmResult", FcmResult.type.notNull(), null, emptyList(),
          emptyList(), emptyList())
    )

    @JvmField
    val __persistFcmTokenFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("persistFcmToken", FcmResponse.type.notNull(), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("token", com.apollographql.apollo3.api.CompiledVariable("token"))
          ), __fcmResultFields)
    )
}
