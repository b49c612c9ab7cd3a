/*
 * Describes a container by id and quantity. Its nested item shape holds a price with both a Long
 * and a Double amount, plus an optional Labeled discount.
 */
package io.renvanor.graphql.fragment

interface Container {
  val id: String
  val quantity: Int

  interface ContainerItem {
    val thumbnails: List<Any?>
    val name: String
    val caption: String?
    val badges: List<io.renvanor.graphql.type.ProductBadge>
    val price: ItemPrice
    val discountInfo: ItemLabel?

    interface ItemLabel : Labeled

    interface ItemMetrics : ValueSource

    interface ItemPrice {
      val value: Long
      val unsafeValue: Double
    }
  }
}
