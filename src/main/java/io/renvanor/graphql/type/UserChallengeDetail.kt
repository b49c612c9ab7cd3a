/*
 * Static Apollo descriptor for UserChallengeDetail, with empty key, interface and embedded field
 * lists; the suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserChallengeDetail {
    companion object {
        val type = ObjectType(
            "UserChallengeDetail", emptyList(), emptyList(), emptyList()
        )
    }
}
