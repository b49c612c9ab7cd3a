/*
 * Describes the closestProvisioningStore query as Apollo compiled selections. The root field takes
 * a geoLocation variable and selects store details. Those details in turn nest closed status,
 * opening hours and delivery-offer selections. The lists are built leaf first, and the object
 * initializes properties in source order, so the leaf lists must stay above storeDetailFields and
 * it above closestStoreQueryFields. The field set matches StoreSelections except for the root
 * field name.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.Duration2
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.StoreClosed
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.StoreDeliveryOffers
import io.renvanor.graphql.type.StoreOpenHours
import io.renvanor.graphql.type.StoreType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.TimeZoneType

object ClosestStoreSelections2 {
  /**
   * status is non-null while until may be null, so a closed entry can arrive without an until
   * value.
   */
  val storeStatusFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = StoreClosedStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "until",
      type = StringType.type
    ).build()
  )

  /**
   * All three hour fields are non-null, so each openHours entry carries a day number and both
   * times.
   */
  val openTimeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closeTime",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dayOfWeek",
      type = IntType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openTime",
      type = StringType.type.notNull()
    ).build()
  )

  val charterDetailFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "charterEnabled",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedDeliveryTime",
      type = StringType.type
    ).build()
  )

  /**
   * Wrappers set nullability: openHours is StoreOpenHours.notNull().list(), so the list may be
   * null but none of its items may be. closed and promiseTime may be null as a whole. closed,
   * openHours and storeDeliveryOffers nest their own selection lists.
   */
  val storeDetailFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timeZone",
      type = TimeZoneType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "closed",
      type = StoreClosed.type
    ).selections(storeStatusFields)
      .build(),
    CompiledField.Builder(
      name = "openHours",
      type = StoreOpenHours.type.notNull().list()
    ).selections(openTimeFields)
      .build(),
    CompiledField.Builder(
      name = "promiseTime",
      type = Duration2.type
    ).build(),
    CompiledField.Builder(
      name = "storeDeliveryOffers",
      type = StoreDeliveryOffers.type.notNull()
    ).selections(charterDetailFields)
      .build(),
  )

  /**
   * geoLocation resolves by name from the operation's variables, and the store result is declared
   * non-null.
   */
  val closestStoreQueryFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closestProvisioningStore",
      type = StoreType.type.notNull()
    ).arguments(listOf(CompiledArgument(
      name = "geoLocation",
      value = CompiledVariable("geoLocation")
    )))
      .selections(storeDetailFields)
      .build(),
  )
}
