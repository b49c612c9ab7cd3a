/*
 * Describes the schema's TranslationParam object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object TranslationParamType {
  val type: ObjectType = ObjectType(
    name = "TranslationParam"
  )
}
