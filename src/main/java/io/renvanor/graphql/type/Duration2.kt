/*
 * Declares the schema scalar Duration, mapped to kotlin.Any, so its values stay untyped.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class Duration2 {
    companion object {
        val type = CustomScalarType("Duration", "kotlin.Any")
    }
}
