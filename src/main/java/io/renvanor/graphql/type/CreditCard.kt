/*
 * Apollo descriptor for the CreditCard object type, with no key fields or interfaces, built via
 * the suppressed internal constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CreditCard {
    companion object {
        val type = ObjectType(
            "CreditCard", emptyList(), emptyList(), emptyList()
        )
    }
}
