/*
 * Map screen state: the customer marker, an optional order marker and a warning.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

data class MapViewState(
    val orderMarker: MapMarkerViewData?,
    val customerMarker: MapMarkerViewData,
    val warning: WarningState,
)
