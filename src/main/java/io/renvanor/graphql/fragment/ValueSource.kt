package io.renvanor.graphql.fragment

/**
 * This is the shared numeric shape, and many nested interfaces extend it without adding members.
 * values is a non-null Any.
 */
interface ValueSource {
  val subtitle: Int

  val typename: Double

  val metrics: String?

  val values: Any

  val value: Long
}
