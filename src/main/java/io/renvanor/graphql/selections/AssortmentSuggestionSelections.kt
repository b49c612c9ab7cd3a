/*
 * Describes, as Apollo compiled selections, the suggestAssortment field. It passes the operation
 * variable "suggestion" as the argument of the same name and reads back only the non-null message
 * string of the response.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.AssortmentSuggestionResponseType
import io.renvanor.graphql.type.StringType

object AssortmentSuggestionSelections {
  val messageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = StringType.type.notNull()
    ).build()
  )

  /**
   * Must stay below messageSelections, because Kotlin initializes object properties top to bottom
   * and an earlier reference would read null.
   */
  val suggestAssortmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "suggestAssortment",
      type = AssortmentSuggestionResponseType.type.notNull()
    ).arguments(listOf(CompiledArgument("suggestion", CompiledVariable("suggestion"))))
      .selections(messageSelections)
      .build()
  )
}
