/*
 * Declares a key and value pair of non-null String fields, which TranslationSelections applies
 * through its TranslationParam fragment to each element of params.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType

object KeyValueSelections {
    @JvmField
    val keyValueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("key", StringType.type.notNull()).build(),
        CompiledField.Builder("value", StringType.type.notNull()).build()
    )
}
