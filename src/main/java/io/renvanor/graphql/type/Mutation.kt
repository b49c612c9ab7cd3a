/*
 * Extends Apollo's Mutation contract with a local Data marker that generated mutations can
 * implement, and holds the root Mutation type descriptor, created through the internal constructor
 * the suppression unlocks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

interface Mutation<D : Mutation.Data> : com.apollographql.apollo3.api.Mutation<D> {
    interface Data : com.apollographql.apollo3.api.Mutation.Data

    companion object {
        val type = ObjectType(
            "Mutation", emptyList(), emptyList(), emptyList()
        )
    }
}
