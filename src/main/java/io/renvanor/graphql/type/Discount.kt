/*
 * Apollo descriptor for the Discount object type, with no key fields or interfaces, built via the
 * suppressed internal constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Discount {
    companion object {
        val type = ObjectType(
            "Discount", emptyList(), emptyList(), emptyList()
        )
    }
}
