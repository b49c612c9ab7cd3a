/*
 * Declares the NonNegativeInt custom scalar, mapped to kotlin.Int rather than an untyped value.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class NonNegativeInt {
    companion object {
        val type = CustomScalarType("NonNegativeInt", "kotlin.Int")
    }
}
