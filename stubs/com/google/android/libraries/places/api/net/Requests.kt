// Stand-in for the Google Places SDK (not served by a registry): the autocomplete and fetch-place
// requests and responses.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest(val sessionToken: AutocompleteSessionToken?, val typeFilter: TypeFilter?, val query: String?) {
    /**
     * Unlike the Places SDK's builder, this one sets only the session token, type filter and
     * query, with no location bias, location restriction or countries.
     */
    class Builder {
        private var token: AutocompleteSessionToken? = null
        private var filter: TypeFilter? = null
        private var query: String? = null
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.token = token }
        fun setTypeFilter(filter: TypeFilter?) = apply { this.filter = filter }
        fun setQuery(query: String?) = apply { this.query = query }
        fun build() = FindAutocompletePredictionsRequest(token, filter, query)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)
