/*
 * Builds the selection tree for the customer FAQ lookup: a root field with no arguments whose only
 * child is a non-null link, so the response carries just one URL.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.FrequentlyAskedQuestions
import io.renvanor.graphql.type.URLType

object CustomerFaqSelections {
    /**
     * Declared before customerFaqQuery because object properties initialize in source order and
     * the query reads this list.
     */
    val linkFields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("link", URLType.type.notNull()).build())
    }

    val customerFaqQuery: List<CompiledSelection> =
        buildList {
            add(CompiledField.Builder(
                name = "customerFrequentlyAskedQuestions",
                type = FrequentlyAskedQuestions.type.notNull())
                .selections(linkFields)
                .build())
    }
}
