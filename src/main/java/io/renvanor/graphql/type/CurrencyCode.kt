/*
 * Declares the CurrencyCode custom scalar, mapped to kotlin.Any, so its values stay untyped.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class CurrencyCode {
    companion object {
        val type = CustomScalarType("CurrencyCode", "kotlin.Any")
    }
}
