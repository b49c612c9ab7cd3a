/*
 * Selects a non-null translationKey string and a non-null params list. The runtime matches each
 * element of params by __typename against the TranslationParam fragment and then reads it as the
 * key and value pair from KeyValueSelections.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.TranslationParamType

object TranslationSelections {
    @JvmField
    val translationParamSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("TranslationParam", listOf("TranslationParam"))
            .selections(KeyValueSelections.keyValueFields)
            .build()
    )

    /**
     * Declared after translationParamSelections, which params reads while the object initializes.
     */
    @JvmField
    val paramsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("params", TranslationParamType.type.notNull().list().notNull())
            .selections(translationParamSelections)
            .build(),
        CompiledField.Builder("translationKey", StringType.type.notNull()).build()
    )
}
