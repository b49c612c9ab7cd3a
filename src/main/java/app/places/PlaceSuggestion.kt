package app.places

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** A row of the new-address search: a place the search found, its icon and where it came from. */
class PlaceSuggestion {
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var iconRes: Int = 0
    @JvmField var prediction: AutocompletePrediction? = null
    @JvmField var provider: String? = null
}
