/*
 * Builds compiled selections for closestProvisioningStoreForUser, which takes a geoLocation
 * variable. It selects id, name, time zone, closed status, opening hours, promise time and
 * delivery offers for one store. Nested lists are declared first and referenced by later ones,
 * since the object initializes properties top to bottom. The field set equals
 * ClosestStoreSelections2 but is held in separate lists, so a change here does not reach that
 * object.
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

object StoreSelections {
  /**
   * status is non-null but until may be null, so readers must handle a closed entry with no until
   * value.
   */
  val storeHoursStatusFields: List<CompiledSelection> = listOf(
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
   * All three fields are non-null, so each opening-hours entry has a dayOfWeek number and both
   * time strings.
   */
  val openHoursFields: List<CompiledSelection> = listOf(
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

  val charterFields: List<CompiledSelection> = listOf(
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
   * openHours is a nullable list of non-null entries, so it can be null but holds no null items.
   * closed and promiseTime are nullable, while id, name, timeZone and storeDeliveryOffers are not.
   */
  val storeFields: List<CompiledSelection> = listOf(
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
    ).selections(storeHoursStatusFields)
      .build(),
    CompiledField.Builder(
      name = "openHours",
      type = StoreOpenHours.type.notNull().list()
    ).selections(openHoursFields)
      .build(),
    CompiledField.Builder(
      name = "promiseTime",
      type = Duration2.type
    ).build(),
    CompiledField.Builder(
      name = "storeDeliveryOffers",
      type = StoreDeliveryOffers.type.notNull()
    ).selections(charterFields)
      .build(),
  )

  /**
   * The root field here is closestProvisioningStoreForUser rather than closestProvisioningStore.
   * geoLocation is passed by name as an operation variable, and the store result is non-null.
   */
  val closestStoreForUserFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closestProvisioningStoreForUser",
      type = StoreType.type.notNull()
    ).arguments(listOf(CompiledArgument(
      name = "geoLocation",
      value = CompiledVariable("geoLocation")
    )))
      .selections(storeFields)
      .build(),
  )
}
