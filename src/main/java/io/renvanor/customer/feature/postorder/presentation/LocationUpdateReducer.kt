/*
 * Turns a LastRiderLocation into new PostOrderUiContent by changing only the map view state, where
 * it sets the moving rider marker and a staleness warning. The date formatter and string resources
 * come from the view model's deliveryStatusMapperInput.
 */
package io.renvanor.customer.feature.postorder.presentation

import com.google.android.gms.maps.model.LatLng
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.postorder.domain.model.LastRiderLocation
import io.renvanor.customer.feature.postorder.presentation.entity.MapMarkerViewData
import io.renvanor.customer.feature.postorder.presentation.entity.WarningState
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiContent

internal class LocationUpdateReducer(
    private val lastRiderLocation: LastRiderLocation,
    private val model: PostOrderViewModel,
) : (PostOrderUiContent) -> PostOrderUiContent {

    override fun invoke(content: PostOrderUiContent): PostOrderUiContent = with(content) {
        copy(
            mapViewState = mapViewState?.run {
                val location = lastRiderLocation.riderLocation.location
                // A rider with no known location yields a null marker, which replaces any marker
                // from an earlier update.
                val movingOrderMarker = location?.let { loc ->
                    MapMarkerViewData(
                        latLng = LatLng(loc.lat, loc.lon),
                        markerRes = R.drawable.ic_biker,
                    )
                }

                val warn = model.deliveryStatusMapperInput.run {
                    if (lastRiderLocation.isUpdatedRecently) {
                        WarningState.NoWarning
                    } else {
                        // For a stale position, the formatted updatedAt time is put into the
                        // post_order_warning_rider_location text.
                        val dateDescription =
                            dateFormatter.format(lastRiderLocation.riderLocation.updatedAt)
                        WarningState.NotUpdatedRecently(
                            note = resourceProvider.resources.getString(
                                R.string.post_order_warning_rider_location,
                                dateDescription
                            )
                        )
                    }
                }

                copy(
                    movingOrderMarker = movingOrderMarker,
                    warning = warn
                )
            }
        )
    }
}
