/*
 * Holds the schema ObjectType descriptor for the GraphQL type SplashScreenConfig.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object SplashScreenConfigType {
  val type: ObjectType = ObjectType(
        name = "SplashScreenConfig"
  )
}
