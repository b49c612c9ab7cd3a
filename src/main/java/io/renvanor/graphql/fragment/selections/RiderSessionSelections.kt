/*
 * Declares two nullable String fields, riderProxyNumber and sessionId, so data may carry null for
 * either without breaking this selection.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.type.StringType

object RiderSessionSelections {
    @JvmField
    val riderSessionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("riderProxyNumber", StringType.type).build(),
        CompiledField.Builder("sessionId", StringType.type).build()
    )
}
