/*
 * Describes, as Apollo compiled selections, the field tree that the order fragment asks for, so
 * order responses can be read against it. The root list `__selections` holds the order's scalar
 * fields and points each object field at one of the smaller lists above it. Those lists either
 * name leaf fields directly or pair `__typename` with a fragment whose fields come from another
 * selections object. The object sets its properties top to bottom, so every list must stay above
 * the lists that use it.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.AddressType
import io.renvanor.graphql.type.ChargesType
import io.renvanor.graphql.type.ContactType
import io.renvanor.graphql.type.CustomerData
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.DeliveryInstructionsType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.Discount
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.InstantTimeRangeType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.OrderedProductType
import io.renvanor.graphql.type.PostOrderState
import io.renvanor.graphql.type.StoreAddress
import io.renvanor.graphql.type.StoreInfo
import io.renvanor.graphql.type.StringType

/**
 * Holds only immutable lists built once when the object is first accessed; nothing here changes
 * afterwards.
 */
object OrderFragmentSelections {
  /**
   * Selections under `deliveryAddress`. The `__typename` field is requested next to the fragment
   * so the object's concrete type can be checked against `possibleTypes`. Since that list holds
   * only "Address", the fields from `LocationSelections.addressSelections` apply only when
   * `__typename` is "Address".
   */
  val __address: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Address",
      possibleTypes = listOf("Address")
    ).selections(LocationSelections.addressSelections)
      .build()
  )

  /**
   * Applied to each element of the `products` list, not to the list itself. Each element gets its
   * own `__typename` and the `OrderLineSelections.itemSelections` fields.
   */
  val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OrderedProduct",
      possibleTypes = listOf("OrderedProduct")
    ).selections(OrderLineSelections.itemSelections)
      .build()
  )

  /**
   * Used by the nullable `customer` field. When `customer` is null, none of these selections are
   * read.
   */
  val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CustomerData",
      possibleTypes = listOf("CustomerData")
    ).selections(OrderChallengeSelections.selections)
      .build()
  )

  /**
   * Used by the nullable `mainRiderContact` field. The contact's fields come from
   * `NameSelections.selections` under a "Contact" type condition.
   */
  val __mainRiderContact: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Contact",
      possibleTypes = listOf("Contact")
    ).selections(NameSelections.selections)
      .build()
  )

  /**
   * Applied to each element of the `postOrderStates` list, in the same way as `__items` is for
   * `products`.
   */
  val __postOrderStates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostOrderState",
      possibleTypes = listOf("PostOrderState")
    ).selections(OrderStatusSelections.selections)
      .build()
  )

  /**
   * Address selections for `storeInfo` only, separate from the delivery address list. Both `city`
   * and `country` are nullable, so either may be absent while the parent `address` is still
   * present.
   */
  val __address1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "city",
      type = StringType.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = StringType.type
    ).build()
  )

  /**
   * Used by the nullable `storeInfo` field. Inside a present `storeInfo`, `address` and `name` are
   * both marked non-null. A store info object without them therefore does not match this shape.
   */
  val __storeInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "address",
      type = StoreAddress.type.notNull()
    ).selections(__address1)
      .build(),
    CompiledField.Builder(
      name = "name",
      type = StringType.type.notNull()
    ).build()
  )

  /**
   * This and the other MonetaryAmount lists below are identical and all defer to
   * MoneySelections.selections. Changing that one list changes all ten money fields in charges.
   */
  val __price: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Nested one level lower than the other money lists. It is reached only through
   * `charges.discount.amount` via `__amount1`.
   */
  val __amount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Selections for `charges.discount`. Unlike the other charges, discount is an object whose
   * nullable `amount` holds the money value, with a nullable `code` beside it.
   */
  val __amount1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = MonetaryAmountType.type
    ).selections(__amount)
      .build(),
    CompiledField.Builder(
      name = "code",
      type = StringType.type
    ).build()
  )

  /**
   * One of the identical money lists described above. It is wired to `charges.deliveryCharge`.
   */
  val __deliveryCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.salesTax`. It is the same shape as `__price`.
   */
  val __salesTax: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.surcharge`.
   */
  val __surcharge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.bagFee`.
   */
  val __bagFee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.totalDepositAmount`.
   */
  val __totalDepositAmount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.tips`.
   */
  val __tips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.walletAmount`.
   */
  val __walletAmount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Wired to `charges.amountPaid`.
   */
  val __amountPaid: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
      .build()
  )

  /**
   * Selections for `charges`. Every entry is nullable, so any single charge may be missing without
   * invalidating the rest. Nine entries are money values, each with its own list. `discount` is
   * the one entry that goes one level deeper, through `__amount1`. Adding a charge means adding
   * both a list above and an entry here. The list must sit above this one because of the
   * top-to-bottom initialization order.
   */
  val __charges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subtotal",
      type = MonetaryAmountType.type
    ).selections(__price)
      .build(),
    CompiledField.Builder(
      name = "discount",
      type = Discount.type
    ).selections(__amount1)
      .build(),
    CompiledField.Builder(
      name = "deliveryCharge",
      type = MonetaryAmountType.type
    ).selections(__deliveryCharge)
      .build(),
    CompiledField.Builder(
      name = "salesTax",
      type = MonetaryAmountType.type
    ).selections(__salesTax)
      .build(),
    CompiledField.Builder(
      name = "surcharge",
      type = MonetaryAmountType.type
    ).selections(__surcharge)
      .build(),
    CompiledField.Builder(
      name = "bagFee",
      type = MonetaryAmountType.type
    ).selections(__bagFee)
      .build(),
    CompiledField.Builder(
      name = "totalDepositAmount",
      type = MonetaryAmountType.type
    ).selections(__totalDepositAmount)
      .build(),
    CompiledField.Builder(
      name = "tips",
      type = MonetaryAmountType.type
    ).selections(__tips)
      .build(),
    CompiledField.Builder(
      name = "walletAmount",
      type = MonetaryAmountType.type
    ).selections(__walletAmount)
      .build(),
    CompiledField.Builder(
      name = "amountPaid",
      type = MonetaryAmountType.type
    ).selections(__amountPaid)
      .build()
  )

  /**
   * Selections for `deliveryInstructions`. The three flags are non-null booleans, so a present
   * instructions object always carries all of them, while the free-text `note` may be null.
   */
  val __deliveryInstructions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "callWhenArrive",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dontRingBell",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "leaveAtDoor",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "note",
      type = StringType.type
    ).build()
  )

  /**
   * Selections for `etaRange`. Both ends are nullable, so a range may arrive with only `from`,
   * only `to`, or neither, even when `etaRange` itself is present.
   */
  val __etaRange: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "from",
      type = DateTimeType.type
    ).build(),
    CompiledField.Builder(
      name = "to",
      type = DateTimeType.type
    ).build()
  )

  /**
   * Root selections of the order fragment, referencing every list above. `notNull()` marks fields
   * that may never be null, and the order of the calls sets the nesting. For example, `products`
   * builds `OrderedProductType.type.notNull().list().notNull()`, which is a non-null list of
   * non-null items, `[OrderedProduct!]!`. `postOrderStates` has the same shape. By contrast,
   * `createdOn` is nullable while `promisedBy` is not. The trailing `__typename` identifies the
   * order object itself.
   */
  val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "orderNumber",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "invoiceNumber",
      type = StringType.type
    ).build(),
    CompiledField.Builder(
      name = "isCancelableByCustomer",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = OrderState.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "additionalInformation",
      type = StringType.type
    ).build(),
    CompiledField.Builder(
      name = "deliveryAddress",
      type = AddressType.type.notNull()
    ).selections(__address)
      .build(),
    CompiledField.Builder(
      name = "products",
      type = OrderedProductType.type.notNull().list().notNull()
    ).selections(__items)
      .build(),
    CompiledField.Builder(
      name = "customer",
      type = CustomerData.type
    ).selections(__customer)
      .build(),
    CompiledField.Builder(
      name = "createdOn",
      type = DateTimeType.type
    ).build(),
    CompiledField.Builder(
      name = "promisedBy",
      type = DateTimeType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mainRiderContact",
      type = ContactType.type
    ).selections(__mainRiderContact)
      .build(),
    CompiledField.Builder(
      name = "postOrderStates",
      type = PostOrderState.type.notNull().list().notNull()
    ).selections(__postOrderStates)
      .build(),
    CompiledField.Builder(
      name = "storeInfo",
      type = StoreInfo.type
    ).selections(__storeInfo)
      .build(),
    CompiledField.Builder(
      name = "charges",
      type = ChargesType.type
    ).selections(__charges)
      .build(),
    CompiledField.Builder(
      name = "deliveryInstructions",
      type = DeliveryInstructionsType.type
    ).selections(__deliveryInstructions)
      .build(),
    CompiledField.Builder(
      name = "etaRange",
      type = InstantTimeRangeType.type
    ).selections(__etaRange)
      .build(),
    CompiledField.Builder(
      name = "deliveryType",
      type = DeliveryType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "callFunctionalityEnabled",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isGetirOrder",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canceledByCustomer",
      type = BooleanType.type
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build()
  )
}
