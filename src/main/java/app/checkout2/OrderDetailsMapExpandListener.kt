/*
 * Switches the order details map into an expanded, interactive mode when the debounced click
 * fires. With an attached activity it flags the fragment as awaiting location permission, enables
 * scroll, zoom and rotate gestures, hides the scroll view, ETA label and header, shows the close
 * button and stretches the map fragment to screen height. The mapView layout is moved from
 * mapParent into mapLayout at index 0, so it is drawn beneath that layout's other children.
 * My-location is switched on only when fine location permission is already granted.
 */
package app.checkout2

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.compat.AppResources
import app.productlist2.DebouncedClickListener
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.utils.AppUtils

class OrderDetailsMapExpandListener(private val orderDetailsFragment: OrderDetailsFragment) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        // Nothing changes without an attached activity, which the permission check below needs.
        if (orderDetailsFragment.mainActivity != null) {
            orderDetailsFragment.awaitingLocationPermission = true
            orderDetailsFragment.dravirelMap.uiSettings.setScrollGesturesEnabled(true)
            orderDetailsFragment.dravirelMap.uiSettings.setZoomGesturesEnabled(true)
            orderDetailsFragment.dravirelMap.uiSettings.setRotateGesturesEnabled(true)
            // The scroll view id comes from the Adyen resources, as in the merged R
            val scrollView = orderDetailsFragment.view?.findViewById<View>(com.adyen.threeds2.R.id.scrollView) as ScrollView
            scrollView.setVisibility(View.GONE)
            if (AppResources.checkSelfPermission(orderDetailsFragment.mainActivity!!, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                orderDetailsFragment.dravirelMap.setMyLocationEnabled(true)
            }
            // The height is set only when the map fragment has a view, since requireView throws
            // otherwise.
            if (orderDetailsFragment.mapFragment.view != null) {
                orderDetailsFragment!!.mapFragment!!.requireView().layoutParams.height = AppUtils.screenHeight
            }
            if (orderDetailsFragment.view?.findViewById<View>(R.id.closeButton) != null) {
                (orderDetailsFragment.view?.findViewById<View>(R.id.closeButton) as ImageButton).setVisibility(View.VISIBLE)
            }
            // The view is captured before removal so the same instance can be re-added to
            // mapLayout below.
            val mapView = orderDetailsFragment.view?.findViewById<View>(R.id.mapView) as RelativeLayout?
            (orderDetailsFragment.view?.findViewById<View>(R.id.mapParent) as RelativeLayout)
                .removeView(orderDetailsFragment.view?.findViewById<View>(R.id.mapView))
            // A view must leave its old parent before addView, which otherwise throws
            // IllegalStateException, so the removal above has to come first.
            orderDetailsFragment.view?.findViewById<RelativeLayout>(R.id.mapLayout)!!.addView(mapView, 0)
            val etaLabel = orderDetailsFragment.view?.findViewById<View>(R.id.etaLabel) as TextView
            etaLabel.setVisibility(View.GONE)
            val header = orderDetailsFragment.view?.findViewById<View>(R.id.headerView) as RelativeLayout
            header.setVisibility(View.GONE)
        }
    }
}
