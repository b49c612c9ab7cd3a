/*
 * Describes the response of the saveCustomerAddress mutation as Apollo compiled selections, built
 * from the inside out: the typed address fragment goes inside the address field, which goes inside
 * the mutation field. The mutation's input comes from an operation variable, so one selection tree
 * serves every call.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.AddressSelections
import io.renvanor.graphql.type.CustomerAddress
import io.renvanor.graphql.type.SaveAddressPayloadType
import io.renvanor.graphql.type.StringType

object CustomerAddressMutationSelections {
    /**
     * The response names its own type through __typename, and the shared address fragment fields
     * apply only when that type is CustomerAddress.
     */
    val customerAddressSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "CustomerAddress",
            possibleTypes = listOf("CustomerAddress"),
        )
            .selections(AddressSelections.addressSelections)
            .build(),
    )

    val customerAddressFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "address",
            type = CustomerAddress.type.notNull(),
        )
            .selections(customerAddressSelections)
            .build(),
    )

    /**
     * This property refers to customerAddressFields, declared above, because object properties are
     * initialized in textual order.
     */
    val saveCustomerAddressFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "saveCustomerAddress",
            type = SaveAddressPayloadType.type.notNull(),
        )
            .selections(customerAddressFields)
            .arguments(
                buildList {
                    // The argument holds no literal value: its value comes from the operation
                    // variable named input each time the mutation runs.
                    add(
                        CompiledArgument.Builder(
                            name = "input",
                            value = CompiledVariable("input"),
                        )
                            .build(),
                    )
                },
            )
            .build(),
    )
}
