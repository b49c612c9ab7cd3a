// Stand-in for the Google Places SDK (not served by a registry): the prediction type filter.
package com.google.android.libraries.places.api.model

enum class TypeFilter { ADDRESS }
