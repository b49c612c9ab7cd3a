package io.renvanor.graphql.fragment

interface Descriptor {
  /**
   * content is a non-null Any, so callers must cast it before use.
   */
  val content: Any

  val subtitle: String?

  val isDefault: Boolean

  val hint: String

  val isHidden: Boolean

  val name: String
}
