package io.renvanor.graphql.fragment

/**
 * Every member is non-null, including the locale and region strings.
 */
interface Flagged {
  val code: String

  val isActive: Boolean

  val description: String

  val isEnabled: Boolean

  val locale: String

  val region: String

  val id: String
}
