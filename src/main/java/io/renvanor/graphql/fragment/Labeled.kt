package io.renvanor.graphql.fragment

interface Labeled {
  val subtitle: String

  /**
   * typename here is a ValueSource, not the plain String used in other interfaces.
   */
  val typename: LabeledValue

  interface LabeledValue : ValueSource
}
