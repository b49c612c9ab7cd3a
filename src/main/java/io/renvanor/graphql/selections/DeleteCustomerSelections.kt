/*
 * Describes what the deleteCustomer response must contain. One root field passes the operation's
 * input variable through as its input argument and returns a non-null payload, and only a non-null
 * status string is selected from that payload.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.DeleteCustomerPayloadType
import io.renvanor.graphql.type.StringType

// Compiled selection sets of the deleteCustomer mutation.
object DeleteCustomerSelections {
    /**
     * Leaf selection. It must stay above the list that nests it, because object properties
     * initialize in declaration order.
     */
    @JvmField
    val __scalarFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("status", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList())
    )

    @JvmField
    val __deleteCustomerFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("deleteCustomer", DeleteCustomerPayloadType.type.notNull(), null,
          emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("input", com.apollographql.apollo3.api.CompiledVariable("input"))
          ), __scalarFields)
    )
}
