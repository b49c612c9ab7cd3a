/*
 * Sends the GraphQL query that requests closestProvisioningStoreForUser for one location, using
 * Apollo Kotlin's Query interface. The geoLocation variable is written through LatLngAdapter. The
 * response is read by ClosestProvisioningStoreAdapter5 into the nested Data classes, whose fields
 * follow StoreFragment in document(). name() and toString() use the operation name from the
 * document, not the Kotlin class name.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter5
import io.renvanor.graphql.selections.ClosestStoreForUserSelections
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

data class ClosestProvisioningStoreQuery(
	val geoLocation: GeoLocationInput,
) : Query<ClosestProvisioningStoreQuery.Data> {
	/**
	 * The response is parsed by ClosestProvisioningStoreAdapter5, which ObjectAdapter wraps so
	 * that it reads the whole Data object.
	 */
	override fun adapter(): Adapter<Data> = ObjectAdapter(ClosestProvisioningStoreAdapter5, false)
	
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// The input object is wrapped in its own JSON object
		writer.name("geoLocation")
		// A name written to JsonWriter must be followed by its value, so this object is that
		// value, and LatLngAdapter fills it with the input's fields.
		writer.beginObject()
		LatLngAdapter.toJson(writer, customScalarAdapters, geoLocation)
		writer.endObject()
	}
	
	/**
	 * The root field carries the closestStoreForUser selection set, which should list the same
	 * fields that document() requests.
	 */
	override fun rootField(): CompiledField =
		CompiledField.Builder("data", QueryType.type).selections(ClosestStoreForUserSelections.closestStoreForUserSelections).build()
	
	override fun id(): String = "04d6f79899097b8e056ec132ec9ecad4feb52eff5e54e95bc60fad3fd077f639"
	
	/**
	 * Each ${'$'} yields a literal dollar sign, so $geoLocation stays a GraphQL variable instead
	 * of becoming a Kotlin string template.
	 */
	override fun document(): String = """query ClosestProvisioningStoreForLoggedInUserQuery(${'$'}geoLocation: GeoLocationInput!) { closestProvisioningStoreForUser(geoLocation: ${'$'}geoLocation) { __typename ...StoreFragment } }  fragment StoreFragment on Store { id name currencyCode countryIso location { latitude longitude } openHours { closeTime dayOfWeek openTime } timeZone closed { status until } countryIso }"""
	
	override fun name(): String = "ClosestProvisioningStoreForLoggedInUserQuery"
	
	override fun toString(): String = "ClosestProvisioningStoreForLoggedInUserQuery(geoLocation=$geoLocation)"
	
	data class Data(
		val closestProvisioningStoreForUser: ClosestProvisioningStoreForUser,
	) : Query.Data {
		
		/**
		 * currencyCode and timeZone are typed Any because no scalar type is given here.
		 * openHours may be null.
		 */
		data class ClosestProvisioningStoreForUser(
			val typename: String,
			val id: String,
			val name: String,
			val currencyCode: Any,
			val countryIso: String,
			val location: Location,
			val openHours: List<OpenHour>?,
			val timeZone: Any,
			val closed: Closed?,
		) {
			
			/**
			 * Prints the typename property under its GraphQL name, __typename.
			 */
			override fun toString(): String =
				"ClosestProvisioningStoreForUser(__typename=$typename, id=$id, name=$name, currencyCode=$currencyCode, countryIso=$countryIso, location=$location, openHours=$openHours, timeZone=$timeZone, closed=$closed)"
			
			data class Location(
				val latitude: Double,
				val longitude: Double,
			)

			
			/**
			 * Both times are kept as the strings the server sends, and dayOfWeek is a plain Int.
			 */
			data class OpenHour(
				val closeTime: String,
				val dayOfWeek: Int,
				val openTime: String,
			)

			
			/**
			 * status is always present, but until may be null.
			 */
			data class Closed(
				val status: StoreClosedStatus,
				val until: String?,
			)
		}
	}
}
