/*
 * Describes the schema's AssortmentSuggestionResponse object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object AssortmentSuggestionResponseType {
  val type: ObjectType = ObjectType(
    name = "AssortmentSuggestionResponse"
  )
}
