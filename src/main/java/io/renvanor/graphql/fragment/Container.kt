package io.renvanor.graphql.fragment

import io.renvanor.graphql.type.ProductBadge

interface Container {
  val subtitle: ContainerItem

  val typename: Int

  val id: String

  interface ContainerItem {
    val subtitle: String

    val typename: ItemLabel

    val metrics: ItemMetrics

    val values: List<Any?>

    val options: List<ProductBadge>?

    val name: String

    /**
     * This restates subtitle with the same String type that Labeled already declares.
     */
    interface ItemLabel : Labeled {
      override val subtitle: String
    }

    /**
     * Each override repeats a ValueSource member with an identical type, so nothing is narrowed.
     */
    interface ItemMetrics : ValueSource {
      override val subtitle: Int

      override val typename: Double

      override val metrics: String?

      override val values: Any

      override val value: Long
    }
  }
}
