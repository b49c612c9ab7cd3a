/*
 * Declares the PhoneNumber custom scalar, mapped to kotlin.Any, so its values stay untyped.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class PhoneNumber {
    companion object {
        val type = CustomScalarType("PhoneNumber", "kotlin.Any")
    }
}
