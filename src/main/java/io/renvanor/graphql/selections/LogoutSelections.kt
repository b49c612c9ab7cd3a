/*
 * Describes the argument-free logout field, whose non-null LogoutResponse result selects only
 * refreshToken.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.LogoutResponseType
import io.renvanor.graphql.type.StringType

object LogoutSelections {

    /**
     * refreshToken has no notNull(), so the response may carry null here.
     */
    val refreshTokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("refreshToken", StringType.type).build()
    )

    val logoutFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("logout", LogoutResponseType.type.notNull())
            .selections(refreshTokenFields).build()
    )
}
