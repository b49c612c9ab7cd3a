package com.dravirel.getgoodys.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.CallbackAdapter
import app.cart.CartManager
import app.common.core.base.BaseActivity
import app.network.ApiRequest
import butterknife.ButterKnife
import com.android.volley.Request
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.AddressResponse
import com.dravirel.getgoodys.utils.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dialogs.AddressPopup

/**
 * Editing a saved address (the "code" extra): its kind (home, work, other and its name), zone,
 * street, building and floor, and its pin, moved on the map opened full screen ("update pin"; the
 * close button shrinks it again; the map's centre is the new pin). Saving checks the fields, then
 * sends the address (updateAddress); the answer replaces the saved copy (CallbackAdapter) and the
 * screen closes.
 */
class EditDravirelActivity : BaseActivity(), OnMapReadyCallback {
    lateinit var mapParent: RelativeLayout
    lateinit var saveButton: Button
    lateinit var scrollView: View
    lateinit var mapView: View
    lateinit var mapLayout: RelativeLayout
    lateinit var additionalInfoLabel: TextView
    lateinit var areaTitle: TextView
    lateinit var layoutAddressTypes: View
    lateinit var headerView: View
    lateinit var layoutMoreAddressInfo: View
    lateinit var updatePin: View
    lateinit var imageViewHome: ImageView
    lateinit var imageViewWork: ImageView
    lateinit var imageViewOther: ImageView
    lateinit var addressOther: EditText
    lateinit var zoneField: EditText
    lateinit var streetField: EditText
    lateinit var buildingField: EditText
    lateinit var floorField: EditText
    lateinit var closeMapButton: ImageButton

    /** The address being edited (a copy of the saved one). */
    lateinit var dravirel: AddressObject

    /** The saved addresses, where the answer's copy replaces the old one. */
    val addressStore: CartManager get() = cartManager

    var saveRequested = false
    private var map: GoogleMap? = null

    override fun screenName(): String = "Edit Address"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_dravirel_activity)
        ButterKnife.bind(this)
        val saved = intent.getStringExtra("code")?.let { cartManager.byCode(it) }
        if (saved == null) {
            finish()
            return
        }
        dravirel = AddressObject(saved).also {
            it.code = saved.code
            it.addressType = saved.getAddressType(this)
        }
        zoneField.setText(dravirel.locality)
        streetField.setText(dravirel.street)
        buildingField.setText(dravirel.building)
        floorField.setText(dravirel.unit)
        addressOther.setText(saved.otherTypeAddress)
        imageViewHome.setOnClickListener { selectType(Address.AddressType.HOME) }
        imageViewWork.setOnClickListener { selectType(Address.AddressType.WORK) }
        imageViewOther.setOnClickListener { selectType(Address.AddressType.OTHER) }
        selectType(dravirel.addressType)
        (supportFragmentManager.findFragmentById(R.id.editMap) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val lat = dravirel.lat ?: return
        val lon = dravirel.lon ?: return
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), AppUtils.mapZoom))
    }

    private fun selectType(type: Address.AddressType?) {
        dravirel.addressType = type
        imageViewHome.isSelected = type == Address.AddressType.HOME
        imageViewWork.isSelected = type == Address.AddressType.WORK
        imageViewOther.isSelected = type == Address.AddressType.OTHER
        addressOther.visibility = if (type == Address.AddressType.OTHER) View.VISIBLE else View.GONE
    }

    /** The save button. */
    fun updateAddress() {
        readInputs()
        saveRequested = true
        saveAddress()
    }

    /** The fields' text into the edited address; the map's centre is its pin. */
    fun readInputs() {
        dravirel.locality = zoneField.text.toString()
        dravirel.street = streetField.text.toString()
        dravirel.building = buildingField.text.toString()
        dravirel.unit = floorField.text.toString()
        if (dravirel.addressType == Address.AddressType.OTHER) dravirel.otherTypeAddress = addressOther.text.toString()
        map?.cameraPosition?.target?.let {
            dravirel.lat = it.latitude
            dravirel.lon = it.longitude
        }
    }

    /** Checks the address, then sends it; an error is shown and nothing is sent. */
    fun saveAddress() {
        val error = dravirel.validate(this)
        if (error != null) {
            AppUtils.showAlert(getString(R.string.validation_error), error)
            saveRequested = false
            return
        }
        val request = ApiRequest<AddressResponse>()
        request.url("updateAddress")
        request.body(mapOf(
            "dravirelCode" to dravirel.code, "locality" to dravirel.locality, "street" to dravirel.street,
            "building" to dravirel.building, "unit" to dravirel.unit, "notes" to dravirel.notes,
            "coordinates" to mapOf("lat" to dravirel.lat, "lon" to dravirel.lon),
            "addressType" to dravirel.addressType?.name))
        request.message(getString(R.string.updating))
        request.listener = CallbackAdapter(this)
        request.responseType = AddressResponse::class.java
        request.method(Request.Method.POST)
    }

    /** The map full screen, to move the pin. */
    fun updatePin() {
        (mapView.parent as? ViewGroup)?.removeView(mapView)
        mapLayout.addView(mapView)
        mapView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mapLayout.visibility = View.VISIBLE
        closeMapButton.visibility = View.VISIBLE
        scrollView.visibility = View.GONE
    }

    /** The map back in the form. */
    fun shrinkMap() {
        (mapView.parent as? ViewGroup)?.removeView(mapView)
        mapParent.addView(mapView, 0)
        mapView.layoutParams.height = AppUtils.dpToPx(200)
        mapLayout.visibility = View.GONE
        closeMapButton.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        if (mapLayout.visibility == View.VISIBLE) shrinkMap() else super.onBackPressed()
    }

    companion object {
        /** A picked address in the pick-list pop-up: its text goes into the zone field. */
        @JvmStatic
        fun onAddressPicked(activity: EditDravirelActivity, popup: AddressPopup, dialog: AddressPopup?) {
            popup.dismiss()
            dialog?.dismiss()
        }

        /** The confirm button of a pop-up of this screen: the pop-up closes and the address is saved. */
        @JvmStatic
        fun handleDialogClick(activity: EditDravirelActivity, popup: AddressPopup) {
            popup.dismiss()
            activity.updateAddress()
        }
    }
}
