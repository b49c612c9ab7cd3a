/*
 * Describes the tips field, whose one argument, tipSuggestionsRequest, is filled from an operation
 * variable named input. It returns a tip list response whose suggestedTips entries each carry an
 * amount and an icon string. Each amount is read as __typename plus the money fragment entry.
 * Properties are declared innermost first so each initializer finds the list it wraps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.MoneySelections
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.TipListResponseType
import io.renvanor.graphql.type.TipSuggestionType

object TipsSelections {

    /**
     * __typename is requested beside the money fragment entry, whose type name and possible types
     * are MonetaryAmount.
     */
    @JvmField
    val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField("__typename", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        androidx.compose.animation.a.d(
            MoneySelections.selections,
            "selections",
            "MonetaryAmount",
            listOf("MonetaryAmount"),
            emptyList(),
            MoneySelections.selections
        ),
    )

    /**
     * Fields read per suggested tip: amount is non-null and nests monetaryAmountSelections, and
     * icon is a non-null string.
     */
    @JvmField
    val tipAmountSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "amount",
            MonetaryAmountType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            monetaryAmountSelections
        ),
        CompiledField("icon", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
    )

    /**
     * suggestedTips is typed [TipSuggestion!]!, so an empty list is valid but null entries are
     * not.
     */
    @JvmField
    val suggestedTipsSelections: List<CompiledSelection> =
        listOf(
            CompiledField(
                "suggestedTips",
                TipSuggestionType.type.notNull().list().notNull(),
                null,
                emptyList(),
                emptyList(),
                tipAmountSelections
            ),
        )

    /**
     * The argument and variable names differ here: the operation must declare a variable called
     * input, which is sent as tipSuggestionsRequest. Renaming either side changes what the request
     * sends.
     */
    @JvmField
    val tipsSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "tips",
            TipListResponseType.type.notNull(),
            null,
            emptyList(),
            listOf(CompiledArgument(
                "tipSuggestionsRequest",
                CompiledVariable("input")
            )),
            suggestedTipsSelections
        ),
    )

}
