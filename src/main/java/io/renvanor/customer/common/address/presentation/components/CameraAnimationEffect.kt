/*
 * Suspending helper that passes cameraUpdate and Int.MAX_VALUE to the state's b method;
 * GoogleMapsContentLambda launches it for Fit.
 */
package io.renvanor.customer.common.address.presentation.components

import com.google.android.gms.maps.a
import com.google.maps.android.compose.b

suspend fun CameraAnimationEffect(cameraPositionState: b, cameraUpdate: a) {
    cameraPositionState.b(cameraUpdate, Int.MAX_VALUE);
}
