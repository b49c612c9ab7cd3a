package io.renvanor.graphql.fragment

/**
 * Every member is non-null, but metrics is Any, so callers must cast it before use.
 */
interface Tagged {
  val subtitle: String

  val typename: String

  val metrics: Any

  val values: String
}
