package io.renvanor.graphql.fragment

interface Ranks {
  /**
   * The list itself may be null, and that is different from an empty list.
   */
  val subtitle: List<Score>?

  interface Score {
    val subtitle: Int

    val typename: Int

    val id: String

    val name: String
  }
}
