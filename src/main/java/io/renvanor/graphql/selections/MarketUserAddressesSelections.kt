/*
 * Describes the marketUserAddresses query as three nested levels. The root field returns a
 * non-null wrapper, the wrapper's addresses field returns a nullable list of non-null addresses,
 * and each address is read through the shared address selections. The lists are declared innermost
 * first, so each one is ready when the level above refers to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.AddressSelections
import io.renvanor.graphql.type.CustomerAddress
import io.renvanor.graphql.type.MarketUserAddressesType
import io.renvanor.graphql.type.StringType

// Compiled selection sets of the marketUserAddresses operation.
object MarketUserAddressesSelections {
    @JvmField
    val __customerAddressFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("CustomerAddress", listOf(
            "CustomerAddress"
          ), emptyList(), AddressSelections.addressSelections)
    )

    @JvmField
    val __addressesFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("addresses",
          com.apollographql.apollo3.api.CompiledListType(
            CustomerAddress.type.notNull()
          ), null, emptyList(), emptyList(), __customerAddressFields)
    )

    /**
     * The schema argument is userUid, but its value comes from the operation variable named
     * customerId, so renaming either side breaks the binding.
     */
    @JvmField
    val __marketUserAddressesFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("marketUserAddresses", MarketUserAddressesType.type.notNull(), null,
          emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("userUid",
              com.apollographql.apollo3.api.CompiledVariable("customerId"))
          ), __addressesFields)
    )
}
