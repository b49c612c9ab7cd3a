/*
 * Marker click handler that returns true for every marker without inspecting it.
 */
package io.renvanor.customer.common.address.presentation.components

import com.google.android.gms.maps.model.f

object MarkerClickFilter : Function1<f, Boolean>  {
    override fun invoke(marker: f): Boolean {
        return true;
    }
}
