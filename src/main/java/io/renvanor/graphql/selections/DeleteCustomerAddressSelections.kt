/*
 * Address deletion is a root deleteCustomerAddress field that takes its input from the variable
 * named input and selects one non-null status string from the payload.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.DeleteAddressPayloadType
import io.renvanor.graphql.type.StringType

object DeleteCustomerAddressSelections {
    /**
     * Status is typed as a plain non-null string, so this selection does not constrain which
     * values it can hold.
     */
    val fields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("status", StringType.type.notNull()).build())
    }

    val deleteCustomerAddressQuery: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("deleteCustomerAddress",
            DeleteAddressPayloadType.type.notNull())
            .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
            .selections(fields)
            .build())
    }
}
