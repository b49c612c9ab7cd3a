package io.renvanor.graphql.fragment

import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait

interface Catalog {
  val subtitle: String

  val typename: CatalogSection

  val metrics: CatalogValue?

  val values: List<Any?>

  val position: Int

  /**
   * Both the list and its entries may be null, unlike Container options, whose entries are
   * non-null.
   */
  val options: List<ProductBadge?>?

  val identifier: CatalogId

  val id: String

  val name: String

  val isPublished: Boolean

  val media: CatalogMedia?

  val rank: Int

  val isFeatured: Boolean

  val isVisible: Boolean

  val metadata: Any?

  val version: Int

  interface CatalogId : Named

  /**
   * This restates subtitle with the String type that Labeled already gives it.
   */
  interface CatalogSection : Labeled {
    override val subtitle: String
  }

  interface CatalogValue : ValueSource

  interface CatalogMedia {
    val subtitle: List<ProductTrait>?
  }
}
