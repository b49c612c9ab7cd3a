/*
 * Pairs a map coordinate with the drawable resource used to draw its marker.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

data class MapMarkerViewData(
    val location: LatLng,
    @DrawableRes val markerRes: Int
)
