/*
 * Lists a person's name and phone fields. First and last name may be null, while fullName and
 * phoneNumber are non-null, and phoneNumber uses the PhoneNumber type rather than StringType.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.PhoneNumber
import io.renvanor.graphql.type.StringType

object NameSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("firstName", StringType.type).build(),
        CompiledField.Builder("lastName", StringType.type).build(),
        CompiledField.Builder("fullName", StringType.type.notNull()).build(),
        CompiledField.Builder("phoneNumber", PhoneNumber.type.notNull()).build()
    )
}
