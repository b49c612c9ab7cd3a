/*
 * Builds the selection tree for a customer payload in three layers. customerSelections wraps
 * customerFieldSelections under a non-null customer field. Inside it, the nullable selectedAddress
 * field holds typenameSelections, which reuse AddressSelections.addressSelections through a
 * CustomerAddress fragment. Each list is declared above the list that uses it.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CustomerAddress
import io.renvanor.graphql.type.CustomerPayload
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StringType

object CustomerSelections {
    /**
     * The address fields are matched only when the __typename value is CustomerAddress. For any
     * other returned type, only __typename is selected.
     */
    val typenameSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder(
            "CustomerAddress",
            listOf("CustomerAddress")
        ).selections(AddressSelections.addressSelections).build()
    )

    /**
     * userUid is the only non-null field here. selectedAddress is nullable, so a customer without
     * a selected address carries null there.
     */
    val customerFieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("userUid", IDType.type.notNull()).build(),
        CompiledField.Builder("phoneNumber", StringType.type).build(),
        CompiledField.Builder("firstName", StringType.type).build(),
        CompiledField.Builder("lastName", StringType.type).build(),
        CompiledField.Builder("email", StringType.type).build(),
        CompiledField.Builder("isSubscribe", BooleanType.type).build(),
        CompiledField.Builder("isSurvey", BooleanType.type).build(),
        CompiledField.Builder(
            "selectedAddress",
            CustomerAddress.type
        ).selections(typenameSelections).build()
    )

    val customerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "customer",
            CustomerPayload.type.notNull()
        ).selections(customerFieldSelections).build()
    )
}
