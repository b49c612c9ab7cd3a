// Stands in for the project's location mapper that R8 moved to androidx.cardview.T: turns the app's
// GeoLocation into the GraphQL GeoLocationInput.
package androidx.cardview

import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.graphql.type.GeoLocationInput

fun GeoLocation.T(): GeoLocationInput = GeoLocationInput(latitude = lat, longitude = lon)
