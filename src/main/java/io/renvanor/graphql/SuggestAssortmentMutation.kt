/*
 * Defines the "SuggestAssortment" GraphQL mutation for Apollo. It sends one
 * `AssortmentSuggestionRequestInput` and reads back a single message string. Instances compare and
 * hash by that input alone. `serializeVariables` writes the input under the key the document
 * declares, `adapter()` parses the reply into `Data` through `SuggestAssortmentAdapter`, and
 * `rootField()` roots the selections at the Mutation type.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.SuggestAssortmentAdapter
import io.renvanor.graphql.selections.AssortmentSuggestionSelections
import io.renvanor.graphql.type.AssortmentSuggestionRequestInput
import io.renvanor.graphql.type.Mutation as MutationType
import io.renvanor.graphql.type.adapter.FeedbackInputAdapter

class SuggestAssortmentMutation(
    val suggestion: AssortmentSuggestionRequestInput
) : Mutation<SuggestAssortmentMutation.Data> {
    /**
     * Checks identity first, then type, then the input. `hashCode` below uses the same input, so
     * two mutations with equal suggestions are interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestAssortmentMutation) return false
        if (suggestion != other.suggestion) return false

        return true
    }

    override fun hashCode(): Int {
        return suggestion.hashCode()
    }

    override fun toString(): String = "SuggestAssortmentMutation(suggestion=$suggestion)"

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The key "suggestion" must match the `$suggestion` variable declared in `OPERATION_DOCUMENT`,
     * or the server would not bind the input.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("suggestion")
        // The input is written as a JSON object
        writer.beginObject()
        FeedbackInputAdapter.toJson(writer, customScalarAdapters, suggestion)
        writer.endObject()
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(SuggestAssortmentAdapter, false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type)
        .selections(AssortmentSuggestionSelections.suggestAssortmentSelections)
        .build()

    override fun id(): String = OPERATION_ID

    companion object {
        const val OPERATION_NAME = "SuggestAssortment"

        /**
         * `${'$'}` puts a literal dollar sign into the string, because a bare `$suggestion` would
         * be read as a Kotlin string template.
         */
        val OPERATION_DOCUMENT = "mutation SuggestAssortment(${'$'}suggestion: AssortmentSuggestionRequestInput!) { suggestAssortment(suggestion: ${'$'}suggestion) { message } }"

        val OPERATION_ID = "790a68fd85d7956a90e42d9c65455bbdff982158311f30690884bee251be2423"
    }

    data class Data(
        val suggestAssortment: SuggestAssortment
    ) : Mutation.Data {
        /**
         * `message` is non-null and is the only field the document selects on the result.
         */
        data class SuggestAssortment(
            val message: String
        )
    }
}
