package io.renvanor.graphql.fragment

import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.DisclaimerType
import io.renvanor.graphql.type.FeeType

/**
 * Nullable members such as details, header, image, badge and tags may be absent. prices and groups
 * are non-null lists that can still be empty.
 */
interface Product {
  val summary: ProductWrapper

  val flags: ProductFlags

  val footer: ProductFooter

  val currency: DeliveryType

  val isAvailable: Boolean

  val link: ProductLink

  val titledItems: List<TitledItem>

  val id: String

  val details: List<ProductDetail>?

  val header: ProductHeader?

  val prices: List<ProductPrice>

  val image: ProductImage?

  val badge: ProductBadge?

  val slug: String

  val description: String

  val tags: List<ProductTag>?

  val isFeatured: Boolean

  val groups: List<ProductGroup>

  interface ProductWrapper : Wrapper

  /**
   * These names match ValueSource members but have different types. For example, typename is
   * Boolean here, not Double.
   */
  interface ProductFlags {
    val subtitle: Boolean

    val typename: Boolean

    val metrics: String?

    val values: Boolean

    val flagState: FlagState?

    interface FlagState {
      val subtitle: Boolean
    }
  }

  interface ProductFooter : ValueSource

  interface ProductLink : ValueSource

  interface TitledItem {
    val media: DisclaimerType?

    val title: String
  }

  interface ProductDetail {
    val category: FeeType?

    val info: DetailInfo?

    val rank: Int?

    val isVisible: Boolean

    val extra: DetailExtra?

    interface DetailInfo : ValueSource

    interface DetailExtra : ValueSource
  }

  interface ProductHeader : ValueSource

  /**
   * typename is an Int here, while subtitle is a ValueSource whose own typename is a Double.
   */
  interface ProductPrice {
    val subtitle: PriceAmount

    val typename: Int

    val metrics: PriceDetail?

    val values: String?

    val discount: Int?

    val breakdown: PriceBreakdown?

    interface PriceAmount : ValueSource

    interface PriceDetail : ValueSource

    interface PriceBreakdown : ValueSource
  }

  interface ProductImage : ValueSource

  interface ProductBadge : ValueSource

  /**
   * weight is a non-null Int, and nothing here limits its range.
   */
  interface ProductTag {
    val weight: Int

    val label: String
  }

  interface ProductGroup {
    val subtitle: GroupMember

    val typename: Int

    interface GroupMember {
      val id: String
    }
  }
}
