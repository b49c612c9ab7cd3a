package com.dravirel.getgoodys.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackAdapter
import app.callback.MultiCallback
import app.callbacks.DispatchCallback
import app.clicks.DispatchingClickListener
import app.common.core.base.BaseActivity
import app.network.ApiRequest
import app.places.PlaceSuggestion
import app.productlist2.ItemAdapter
import com.android.volley.Request
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.libs.alertdialog.AddressDetailsSheet
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.AddressResponse
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.utils.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest

/**
 * A new delivery address: a search (place suggestions; a picked one moves the map to it) and a
 * map whose centre is the pin. "Confirm" (after the pin-accuracy pop-up when
 * R.bool.showAddressConfirmationPopup is set) opens the address details; their confirmation sends
 * the address (createAddress), and the answer is added to the saved addresses (DispatchCallback).
 * Extras tell where it was opened from: fromCart, fromCheckout, returnToCart, returnToMain.
 */
class CreateDravirelActivity : BaseActivity(), OnMapReadyCallback {
    lateinit var map: GoogleMap

    /** The search's suggestions as shown, and the Places ones among them. */
    @JvmField val results: MutableList<PlaceSuggestion> = ArrayList()
    @JvmField var googleResults: List<PlaceSuggestion> = ArrayList()
    @JvmField val adapter = SuggestionsAdapter()

    var fromCart = false
    var fromCheckout = false
    var returnToCart = false
    var returnToMain = false

    /** The cart's store, whose delivery area the new address is checked against. */
    var service: ServiceObject? = null

    /** The address sent and not answered yet. */
    var pendingResult: Any? = null

    private val places by lazy { Places.createClient(this) }
    private val sessionToken = AutocompleteSessionToken.newInstance()

    /** Sends the confirmed address details; given again to a details sheet re-created with this screen. */
    private val onAddressConfirmed = ItemAdapter<AddressObject> { confirmed -> if (confirmed != null) createAddress(confirmed) }

    override fun screenName(): String = "Create Address"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (supportFragmentManager.findFragmentByTag("addressDetails") as? AddressDetailsSheet)?.confirmListener = onAddressConfirmed
        setContentView(R.layout.create_dravirel_activity)
        fromCart = intent.getBooleanExtra("fromCart", false)
        fromCheckout = intent.getBooleanExtra("fromCheckout", false)
        returnToCart = intent.getBooleanExtra("returnToCart", false)
        returnToMain = intent.getBooleanExtra("returnToMain", false)
        service = cartManager.getCurrentService()

        val list = findViewById<RecyclerView>(R.id.searchResults)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<EditText>(R.id.searchField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = search(s?.toString() ?: "")
        })
        findViewById<Button>(R.id.confirmButton).setOnClickListener(DispatchingClickListener(this))
        (supportFragmentManager.findFragmentById(R.id.createMap) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val start = cartManager.selectedAddress?.latLng ?: return
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, AppUtils.defaultZoom))
    }

    /** Asks Places for the typed text (blank text clears the suggestions). */
    private fun search(query: String) {
        if (query.isBlank()) {
            results.clear()
            adapter.notifyDataSetChanged()
            onResultsUpdated()
            return
        }
        val request = FindAutocompletePredictionsRequest.builder().setSessionToken(sessionToken).setQuery(query).build()
        places.findAutocompletePredictions(request).addOnSuccessListener(MultiCallback(this))
    }

    /** The suggestions list shows only while it has rows. */
    fun onResultsUpdated() {
        findViewById<View>(R.id.searchResults).visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onSuggestionPicked(suggestion: PlaceSuggestion) {
        val prediction = suggestion.prediction ?: return
        results.clear()
        adapter.notifyDataSetChanged()
        onResultsUpdated()
        AppUtils.hideKeyboard(this)
        places.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.LAT_LNG)))
            .addOnSuccessListener(CallbackAdapter(this))
    }

    /** The pin is where the customer wants the delivery: its details are asked for next. */
    fun confirmAddress() {
        if (!this::map.isInitialized) return
        val target: LatLng = map.cameraPosition.target
        val address = AddressObject()
        address.lat = target.latitude
        address.lon = target.longitude
        AddressDetailsSheet(address, onAddressConfirmed)
            .show(supportFragmentManager, "addressDetails")
    }

    /** Sends the new address; the answer is handled by DispatchCallback (kind 2). */
    private fun createAddress(address: AddressObject) {
        val kind = Address()
        kind.addressType = address.addressType
        pendingResult = address
        val request = ApiRequest<AddressResponse>()
        request.url("createAddress")
        request.body(mapOf(
            "locality" to address.locality, "street" to address.street, "building" to address.building,
            "unit" to address.unit, "notes" to address.notes,
            "coordinates" to mapOf("lat" to address.lat, "lon" to address.lon),
            "addressType" to address.addressType?.name))
        request.message(getString(R.string.updating))
        request.listener = DispatchCallback(this, kind)
        request.responseType = AddressResponse::class.java
        request.method(Request.Method.POST)
    }

    inner class SuggestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.place_suggestion_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val suggestion = results[position]
            holder.itemView.findViewById<TextView>(R.id.title).text = suggestion.title
            holder.itemView.findViewById<TextView>(R.id.subtitle).text = suggestion.subtitle
            if (suggestion.iconRes != 0) holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(suggestion.iconRes)
            holder.itemView.setOnClickListener { onSuggestionPicked(suggestion) }
        }

        override fun getItemCount(): Int = results.size
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
