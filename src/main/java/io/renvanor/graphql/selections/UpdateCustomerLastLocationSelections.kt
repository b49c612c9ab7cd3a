/*
 * The last-location update is a root updateCustomerLastLocation field fed by the input variable.
 * It reads back only a non-null status string from the response.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UpdateLastLocationResponse

object UpdateCustomerLastLocationSelections {
    val fields: List<CompiledSelection> =
        buildList {
            add(CompiledField.Builder("status", StringType.type.notNull()).build())
        }

    val updateCustomerLastLocationQuery: List<CompiledSelection> =
        buildList {
            // fields is declared above because this initializer reads it and object properties
            // initialize in source order.
            add(CompiledField.Builder("updateCustomerLastLocation", UpdateLastLocationResponse.type.notNull())
                .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
                .selections(fields)
                .build())
    }
}
