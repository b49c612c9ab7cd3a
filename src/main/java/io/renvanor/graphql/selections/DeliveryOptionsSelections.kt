/*
 * Describes the closestProvisioningStore field, which takes the operation variable "geoLocation",
 * together with the store's location fields and its delivery settings. Money amounts go through a
 * MonetaryAmount fragment into deliveryMethodFields. That list is applied to each offer inside
 * charterSettingsFields, which sits under storeDeliveryOffers in storeSelections. Lists are
 * declared innermost first, because each one is read by a later property during object
 * initialization.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.MoneySelections
import io.renvanor.graphql.fragment.selections.StoreLocationSelections
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.DeliveryOfferType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StoreDeliveryOffers
import io.renvanor.graphql.type.StoreType
import io.renvanor.graphql.type.StringType

object DeliveryOptionsSelections {
  val monetaryAmountSelections: List<CompiledSelection> = listOf(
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

  val deliveryMethodFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = DeliveryType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cost",
      type = MonetaryAmountType.type.notNull()
    ).selections(monetaryAmountSelections)
      .build()
  )

  /**
   * notNull().list().notNull() reads as [DeliveryOffer!]!, so the list and each of its entries are
   * non-null, though an empty list is still allowed. Every entry gets the five fields of
   * deliveryMethodFields.
   */
  val charterSettingsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charterEnabled",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deliveryOffers",
      type = DeliveryOfferType.type.notNull().list().notNull()
    ).selections(deliveryMethodFields)
      .build()
  )

  /**
   * storeDeliveryOffers sits outside the Store fragment. It is therefore selected on the field's
   * result without the type check that gates StoreLocationSelections.storeFields.
   */
  val storeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Store",
      possibleTypes = listOf("Store")
    ).selections(StoreLocationSelections.storeFields)
      .build(),
    CompiledField.Builder(
      name = "storeDeliveryOffers",
      type = StoreDeliveryOffers.type.notNull()
    ).selections(charterSettingsFields)
      .build()
  )

  /**
   * Uses the same field name and argument as ClosestStoreSelections.closestStoreSelections, but
   * the store selection here also brings in delivery offers.
   */
  val closestStoreSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closestProvisioningStore",
      type = StoreType.type.notNull()
    ).arguments(listOf(CompiledArgument("geoLocation", CompiledVariable("geoLocation"))))
      .selections(storeSelections)
      .build()
  )
}
