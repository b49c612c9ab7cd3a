package io.renvanor.graphql.fragment

import io.renvanor.graphql.type.BasketDiscountType

/**
 * Every member is non-null, and value carries its numeric fields through ValueSource.
 */
interface Wrapper {
  val key: String

  val amount: BasketDiscountType

  val value: WrapperValue

  interface WrapperValue : ValueSource
}
