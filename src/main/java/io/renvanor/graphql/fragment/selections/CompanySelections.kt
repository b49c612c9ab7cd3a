/*
 * Describes the compiled GraphQL selection for company data as two nullable string fields,
 * companyAddress and taxNumber. Neither is wrapped in notNull, so a response may carry null for
 * either.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.type.StringType

object CompanySelections {
    private val __companyAddress = CompiledField.Builder(
        name = "companyAddress",
        type = StringType.type
    ).build()

    private val __taxNumber = CompiledField.Builder(
        name = "taxNumber",
        type = StringType.type
    ).build()

    val selections: List<CompiledSelection> = listOf(
        __companyAddress,
        __taxNumber
    )
}
