/*
 * Describes the schema's Translation object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object TranslationType {
  val type: ObjectType = ObjectType(
    name = "Translation"
  )
}
