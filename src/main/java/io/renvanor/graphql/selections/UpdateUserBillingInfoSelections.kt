/*
 * The billing info update is a root updateUserBillingInfo field whose children are __typename and
 * an inline fragment on BillingInfo that supplies the company selections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.CompanySelections
import io.renvanor.graphql.type.BillingInfo
import io.renvanor.graphql.type.StringType

object UpdateUserBillingInfoSelections {
    val fields: List<CompiledSelection> =
        buildList {
            // __typename lets the runtime check the returned type against the BillingInfo
            // condition before applying the fragment's fields.
            add(CompiledField.Builder("__typename", StringType.type.notNull()).build())
            add(
                CompiledFragment.Builder(typeCondition = "BillingInfo", possibleTypes = listOf("BillingInfo"))
                    .selections(CompanySelections.selections)
                    .build()
            )
        }
    val updateUserBillingInfoQuery: List<CompiledSelection> =
        buildList {
            // The schema argument is billingInfo, but its value is taken from the operation
            // variable named input.
            add(
                CompiledField.Builder("updateUserBillingInfo", BillingInfo.type.notNull())
                    .arguments(listOf(CompiledArgument("billingInfo", CompiledVariable("input"))))
                    .selections(fields)
                    .build()
            )
        }
}
