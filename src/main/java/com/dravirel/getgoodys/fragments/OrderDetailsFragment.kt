/*
 * Shows one purchase order: a header map with the delivery pin and a driver marker (or a barcode
 * for vouchers), a timeline of order steps, a price summary, feedback buttons, and repeat, cancel
 * and help actions. The order id comes from the fragment arguments or saved state and goes to
 * fetchOrder; onOrderLoaded stores the result and calls loadOrder, which runs buildPriceSummary
 * and updateRepeatOrderVisibility, which in turn runs bindOrderDetails and startStatusTimer.
 * Status-timer ticks, matching UPDATE_ORDER broadcasts and a finished cancel each refetch the
 * order and rerun that chain. The map is drawn by updateMapMarkers once onMapReady has set
 * mapReady, and expandMap and restoreMapLayout move it between the header and a full-screen
 * container. The timers, the broadcast receiver and the EventBus subscription are active only
 * between onStart and onStop.
 */
package com.dravirel.getgoodys.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.api.LegacyMarket
import com.dravirel.getgoodys.pojos.Currency
import com.dravirel.getgoodys.pojos.FeedbackDto
import com.dravirel.getgoodys.pojos.ProductRatingParam
import com.dravirel.getgoodys.pojos.RateOrderParam
import com.dravirel.getgoodys.pojos.services.PromocodeApplication
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.pojos.services.WorkerLocationBean
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.NonScrollingManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil

import adapters.ItemAdapter
import app.analytics2.EventFactory
import app.analytics2.FeedbackSubmitted
import cart.AddressNavigator
import app.cart.AppEvents
import app.cart.ListItem
import app.cart.PriceListItem
import helpers.CompassDirection
import app.catalog.ImageCacheUtils
import helpers.TimeFormatter
import app.productlist2.AdapterClickThrottle
import network.ApiRequest
import request.RequestParams
import app.checkout2.PurchaseOrderLoadHandler
import app.checkout2.Screen

import kotlinx.android.synthetic.main.order_details_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList
import java.util.Locale

class OrderDetailsFragment : MainFragment(Screen.ORDER_DETAILS, true), OnMapReadyCallback {
  /**
   * Set from the arguments or saved state in onViewCreated, then set again from order.uid every
   * time loadOrder runs. Refetches, help, cancel and rating all use it.
   */
  lateinit var orderUid: String

  /** The invoice number (the order's sequence number) shown under the title, once loaded. */
  @JvmField var lastOrderUid: String? = null

  lateinit var order: PurchaseOrderObject

  private var discountLabel: String? = null

  lateinit var dravirelMap: GoogleMap

  lateinit var mapFragment: SupportMapFragment

  /**
   * Read from a boolean resource in onViewCreated. When true, finished timeline steps and the
   * delivery pin are tinted with the button color; otherwise finished steps get a transparent
   * filter, which leaves the drawable's own colors.
   */
  private var applyColorFilter = false

  /**
   * Set by updateMapMarkers only when at least one point was counted. When a call counts no
   * points, the bounds from the previous call stay.
   */
  private var bounds: LatLngBounds? = null
  private var markerCount = 0

  /**
   * False until onMapReady runs. updateMapMarkers and expandMap do nothing until then, because
   * dravirelMap is a lateinit and would throw if read earlier.
   */
  private var mapReady = false
  /**
   * When true, the next updateMapMarkers call reframes the camera and then clears this flag.
   * onStart, header taps and restoreMapLayout set it again. If moving the camera throws, the flag
   * stays true, so the next call tries again.
   */
  private var updateCamera = true

  private var loadingOrder = false

  /**
   * True only between onStart and onStop. startStatusTimer checks it so that an order arriving
   * after onStop does not restart the timers.
   */
  private var viewStarted = false

  /**
   * The collapsed map height, 200 dp converted to pixels in loadOrder. restoreMapLayout uses it to
   * shrink the map back.
   */
  private var headerHeight = 0

  /**
   * Set true by expandMap and false by restoreMapLayout. While it is true, a second expand is
   * ignored and a back press collapses the map.
   */
  var awaitingLocationPermission = false

  /**
   * The latest driver position from polling. updateMapMarkers reads it to place the rider marker
   * and sets it to null while the store location is hidden and pickup is not complete.
   */
  private var driverLocation: WorkerLocationBean? = null
  /**
   * Built once on the first poll and reused after that, so its tick interval comes from the order
   * that was loaded when it was created.
   */
  private var driverLocationTimer: CountDownTimer? = null
  private var statusTimer: CountDownTimer? = null

  /**
   * A positive rating submits this value (5.0). The analytics event marks the feedback as positive
   * only when the rating equals it. A negative rating submits minRating (1.0).
   */
  @JvmField val maxRating = 5.0
  private val minRating = 1.0

  /**
   * Filled asynchronously by getFeedback in bindOrderDetails. If it is still null when the user
   * submits, the rating is sent with an empty item list.
   */
  var feedback: FeedbackDto? = null

  /**
   * Registered in onStart for the UPDATE_ORDER action and unregistered in onStop. A broadcast
   * triggers a refetch only when its orderUid extra equals the order on screen. A broadcast
   * without the extra, or with another id, is ignored.
   */
  private val orderUpdateReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val orderUid = intent.getStringExtra("orderUid")
      if (orderUid != null && orderUid == (this@OrderDetailsFragment.orderUid)) {
        this@OrderDetailsFragment.fetchOrder(this@OrderDetailsFragment.orderUid)
      }
    }
  }

  /**
   * Built on first access from the loaded order, so order must already be set. Because it is lazy,
   * later order refreshes do not change it. All three string arguments of the Currency are the
   * order's country code.
   */
  val service: ServiceObject by lazy {
    val service = ServiceObject()
    service.name = this.order.providerName
    service.id = this.order.serviceSlug
    service.serviceName = this.order.serviceType
    val countryIso = this.order.countryIso
    service.currency = Currency(countryIso, countryIso, countryIso, 0.0, false)
    service
  }

  /**
   * While the map is expanded, a back press collapses it and returns false. Otherwise it returns
   * true.
   */
  override fun shouldHandleBackPress(): Boolean {
      if (awaitingLocationPermission) {
        this.restoreMapLayout()
        return false
      }
      return true
    }

  /**
   * Builds a request for getOrderDetails/<id>, shows the loader text and parses the response into
   * a PurchaseOrderObject. The callback is onOrderLoaded.
   */
  fun fetchOrder(orderUid: String) {
    val b = ApiRequest<PurchaseOrderObject>()
    b.url = "getOrderDetails/$orderUid"
    b.params = RequestParams()
    b.loader = getString(R.string.loader_text)
    b.callback = this::onOrderLoaded
    b.type = PurchaseOrderObject::class.java
    b.execute(1)
  }

  /**
   * A null response returns early, so the order already on screen and its timers stay as they
   * were.
   */
  private fun onOrderLoaded(r: ApiRequest<PurchaseOrderObject>, b: PurchaseOrderObject?) {
    val b1 = b ?: return
    this.order = b1
    this.loadOrder()
  }

  /**
   * A valid selected address is needed to repeat the order. With one, the loader is shown and a
   * RepeatOrderEvent carrying this order is posted. Without one, the address picker opens instead.
   */
  private fun onRepeatOrderClick() {
    val address = this.appState.selectedAddress
    if (address != null && address.isValidAddress()) {
      AppUtils.showLoader()
      if (AppEvents.instance == null) {
        AppEvents.instance = AppEvents()
      }
      EventBus.getDefault().post(AppEvents.RepeatOrderEvent(this.order))
      return
    }
    AddressNavigator.openAddressPicker(this.screenManager, context, R.string.title_select_address, null, true,
          false, null)
  }

  private fun onNeedHelpClick() {
    this.mainActivity?.showHelp(this.orderUid)
  }

  /**
   * Once the server callback fires, the order is fetched again, so the cancel button, the timeline
   * and the canceled state come from the server's new status.
   */
  private fun cancelOrder() {
    Api.getInstance().cancelOrder(this.orderUid) {
      this@OrderDetailsFragment.fetchOrder(this@OrderDetailsFragment.orderUid)
    }
  }

  private fun onReferClick() {
    this.mainActivity?.showReferral()
  }

  /**
   * Opens a geo URI that searches for the delivery coordinates. For example, lat 1.5 and lon 2.25
   * give "geo:0,0?q=1.5,2.25".
   */
  private fun onDirectionsClick() {
    startActivity(Intent(Intent.ACTION_VIEW,
          Uri.parse("geo:0,0?q=${this.order.deliveryLat},${this.order.deliveryLon}")))
  }

  /**
   * Runs for every loaded order, both on first load and on each refresh. Every view change here
   * must therefore be repeatable: a later call must be able to overwrite what an earlier call set.
   */
  fun loadOrder() {
    this.loadingOrder = true
    this.orderUid = this.order.uid

    // If the synthetic title view is null, the fragment has no view. The method then stops after
    // recording orderUid and binds nothing else.
    val headerTitle = this.title ?: return
    headerTitle.text = if (this.order.delivery != null) this.order.delivery.itemLabel else this.order.providerName

    if (this.order.notes != null && this.order.notes.length > 0) {
      this.notesText.text = this.order.notes
    } else {
      this.notesLayout.visibility = View.GONE
    }

    // Shown first so that updateRepeatOrderVisibility can decide the final state. bindOrderDetails
    // shows it only for completed orders, and the customization check can then hide it.
    this.repeatOrder.visibility = View.VISIBLE
    this.updateRepeatOrderVisibility()

    this.buildPriceSummary()

    // vouchers show their barcode instead of the map
    if ("vouchers".equals(this.order.serviceSlug, true)) {

      // Indexes the first item without checking, so a voucher order must have at least one item.
      // The barcode and serial number are filled only when both legacy fields are present.
      if (this.order.items!![0].legacyDescription != null && this.order.items!![0].legacyId != null) {
        this.barcodeText.text = String.format("Barcode: %s", this.order.items!![0].legacyDescription)
        this.serialNumberText.text = String.format("SN: %s", this.order.items!![0].legacyId)
      }

      this.mapView.visibility = View.GONE
      this.headerView.visibility = View.GONE
      this.voucherView.visibility = View.VISIBLE
    } else {
      this.mapView.visibility = View.VISIBLE
      this.headerView.visibility = View.VISIBLE
      this.voucherView.visibility = View.GONE

      // This value is also what restoreMapLayout shrinks the map back to.
      this.headerHeight = AppUtils.dpToPx(200)

      // get a handle to the fragment and register the callback
      this.mapFragment =
            this.childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment
      // The map fragment answers through onMapReady. Until then mapReady stays false and marker
      // updates are skipped.
      this.mapFragment.getMapAsync(this)

      // The map fragment's view can still be null at this point. The header's own height at the
      // next line is set either way.
      if (this.mapFragment.view != null) {
        this.mapFragment.requireView().layoutParams.height = this.headerHeight
      }

      this.headerView.layoutParams.height = this.headerHeight

      // A tap on the header asks updateMapMarkers to reframe the camera and then makes the map
      // full screen.
      this.headerView.setOnClickListener {
        this@OrderDetailsFragment.updateCamera = true
        this@OrderDetailsFragment.updateMapMarkers(true)
        this@OrderDetailsFragment.expandMap()
      }
    }

    // Only store-pickup orders show the pickup location, the directions link and the opening
    // hours.
    if (this.order.isNotInStorePickup) {
      this.layoutStorePickup?.visibility = View.GONE
      this.layoutStoreSchedules?.visibility = View.GONE
    } else {
      // Built from the delivery locality, a space and the delivery notes, with an empty string
      // when the notes are null.
      this.storePickupLocation?.text = "${this.order.delivery.locality} ${this.order.delivery.notes ?: ""}"

      this.layoutDirections?.setOnClickListener {
        this@OrderDetailsFragment.onDirectionsClick()
      }

      // Opening hours come from the cached service keyed by the order's providerUid. The text is
      // empty when that service is not cached.
      this.storeSchedules?.text = this.appState.services[this.order.providerUid]?.openingHours ?: ""
    }
  }

  /**
   * Ignores a map that arrives after the fragment became unavailable, so mapReady stays false and
   * no listeners are attached.
   */
  override fun onMapReady(map: GoogleMap) {
    if (this.isUnavailable) return

    this.mapReady = true
    this.dravirelMap = map

    // mapReady and dravirelMap are already set here, even if this returns early, so marker updates
    // can still run.
    if (map.uiSettings == null) return

    // the collapsed map stays static
    map.uiSettings.setRotateGesturesEnabled(false)
    map.uiSettings.setMapToolbarEnabled(false)
    map.uiSettings.setZoomGesturesEnabled(false)
    map.uiSettings.setCompassEnabled(false)
    map.uiSettings.setZoomControlsEnabled(false)
    map.uiSettings.setIndoorLevelPickerEnabled(false)
    map.uiSettings.setScrollGesturesEnabled(false)
    map.uiSettings.setTiltGesturesEnabled(false)
    map.uiSettings.setMyLocationButtonEnabled(false)

    // Markers are first drawn once the map tiles have loaded. After that, driver polls,
    // restoreMapLayout and header taps redraw them.
    this.dravirelMap.setOnMapLoadedCallback {
      this@OrderDetailsFragment.updateMapMarkers(false)
    }

    // Any tap on the collapsed map makes it full screen.
    this.dravirelMap.setOnMapClickListener {
      this@OrderDetailsFragment.expandMap()
    }
  }

  /*
   * Show the map full screen with gestures enabled
   */
  private fun expandMap() {
    // Ignored while the map is already expanded or before the map is ready.
    if (this.awaitingLocationPermission || !this.mapReady) return

    this.awaitingLocationPermission = true

    this.scrollView.visibility = View.GONE
    this.headerView.visibility = View.GONE
    this.etaLabel.visibility = View.GONE
    this.closeButton?.visibility = View.VISIBLE

    val mapHolder = this.mapView
    // The same map container is moved from the header parent into the full-screen layout.
    // restoreMapLayout moves it back to index 0 of its old parent.
    this.mapParent.removeView(mapHolder)
    this.mapLayout.addView(mapHolder)

    if (this.mapFragment.view != null) {
      this.mapFragment.requireView().layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
    }

    this.dravirelMap.uiSettings.setScrollGesturesEnabled(true)
    this.dravirelMap.uiSettings.setZoomGesturesEnabled(true)
    this.dravirelMap.uiSettings.setRotateGesturesEnabled(true)

    // My-location is enabled only if fine location permission is already granted. No permission is
    // requested here.
    if (ContextCompat.checkSelfPermission(this.mainActivity!!, Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
      this.dravirelMap.isMyLocationEnabled = true
    }
  }

  /**
   * Rebuilds every marker from the current order and driverLocation, counts the points it framed,
   * and moves the camera only when updateCamera is set. The forZoom argument does not change what
   * is drawn.
   */
  fun updateMapMarkers(forZoom: Boolean) {
    // don't update markers if this fragment is no longer active
    if (this.isUnavailable || !this.mapReady) return

    // Clearing first means each call fully replaces the previous markers, so a driver marker from
    // an earlier poll does not stay behind.
    this.dravirelMap.clear()

    // Used as the size in pixels of the delivery pin bitmap.
    val largestRadius = AppUtils.dpToPx(24).toDouble()

    this.markerCount = 0
    val builder = LatLngBounds.Builder()

    var deliveryLatLon: LatLng? = null

    if (this.order.deliveryLat != null && this.order.deliveryLon != null) {
      // until pickup, only the delivery location is framed when the store location is hidden
      if (resources.getBoolean(R.bool.hideStoreLocation) && !this.order.pickupComplete) {
        // In this branch no pin is drawn and the driver is dropped. The delivery point is still
        // added to the bounds further down, so the camera centers on it alone.
        deliveryLatLon = LatLng(this.order.deliveryLat!!, this.order.deliveryLon!!)
        this.driverLocation = null
      } else {
        deliveryLatLon = LatLng(this.order.deliveryLat!!, this.order.deliveryLon!!)

        // pin marker
        val deliveryHomeMarker = this.dravirelMap.addMarker(MarkerOptions().position(deliveryLatLon))
        // The color argument is secondaryColor when tinting is on and 0 otherwise. A non-null
        // bitmap is then tinted with the button color before it becomes the pin icon.
        var deliveryMarkerIcon = AppUtils.getMarkerBitmap(this.mainActivity,
              if (this.applyColorFilter) R.color.secondaryColor else 0, R.drawable.pin_dark, largestRadius.toInt())

        if (deliveryMarkerIcon != null) {
          if (this.applyColorFilter) {
            deliveryMarkerIcon = ImageCacheUtils.tint(deliveryMarkerIcon,
                  this.mainActivity!!.getColor(R.color.buttonColor))
          }
          deliveryHomeMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(deliveryMarkerIcon))
        }

        // The driver point is counted before the delivery point. With both present markerCount is
        // 2, so the camera fits the bounds instead of zooming to a single point.
        val driver = this.driverLocation
        if (driver != null) {
          val driverLatLon = driver.latLon
          if (driverLatLon != null) {
            // add driver marker, facing the delivery location
            val driverCoordinate = this.driverLocation!!.latLon
            // computeHeading gives degrees clockwise from north, within -180 to 180. It is
            // bucketed into eight 45 degree sectors centered on the compass points. For example,
            // 100 falls in 67.5 to 112.5 and gives EAST, and -100 falls in -112.5 to -67.5 and
            // gives WEST.
            val heading = SphericalUtil.computeHeading(driverCoordinate, deliveryLatLon)
            // South is split across both ends of the range: at or above 157.5, or at or below
            // -157.5.
            val currentToDestination = when {
              heading >= 0.0 && heading < 22.5 || heading < 0.0 && heading >= -22.5 -> CompassDirection.NORTH
              heading >= 22.5 && heading < 90 - 22.5 -> CompassDirection.NORTH_EAST
              heading >= 90 - 22.5 && heading < 90 + 22.5 -> CompassDirection.EAST
              heading >= 90 + 22.5 && heading < 180 - 22.5 -> CompassDirection.SOUTH_EAST
              heading >= 180 - 22.5 -> CompassDirection.SOUTH
              heading <= -180 + 22.5 -> CompassDirection.SOUTH
              heading >= -180 + 22.5 && heading < -90 - 22.5 -> CompassDirection.SOUTH_WEST
              heading >= -90 - 22.5 && heading < -90 + 22.5 -> CompassDirection.WEST
              heading >= -90 + 22.5 && heading < -22.5 -> CompassDirection.NORTH_WEST
              else -> CompassDirection.UNKNOWN
            }
            val context = requireContext()
            val padding = AppUtils.dpToPx(30)
            // Both rider bitmaps are decoded and scaled to 30 dp on every call. The left-facing
            // one is used for the three westward directions, and the right-facing one for every
            // other direction, including UNKNOWN.
            val bitmap = AppUtils.scaleBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.rider_icon_left), padding)
            val padding1 = AppUtils.dpToPx(30)
            val bitmapFlipped = AppUtils.scaleBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.rider_icon_right), padding1)

            val directionBitmap = when (currentToDestination) {
              CompassDirection.NORTH_WEST,
              CompassDirection.SOUTH_WEST,
              CompassDirection.WEST,
              -> bitmap
              else -> bitmapFlipped
            }

            if (directionBitmap != null) {
              this.dravirelMap.addMarker(MarkerOptions().position(driverLatLon))
                    ?.setIcon(BitmapDescriptorFactory.fromBitmap(directionBitmap))
            }

            // The driver point joins the bounds even when its bitmap failed to decode and no
            // driver marker was drawn.
            builder.include(driverLatLon)
            this.markerCount++
          }
        }
      }
    }

    // A latitude of exactly 0.0 is treated as no location and is left out of the bounds.
    if (deliveryLatLon != null && deliveryLatLon.latitude != 0.0) {
      builder.include(deliveryLatLon)
      this.markerCount++
    }

    if (this.markerCount > 0) {
      this.bounds = builder.build()
    }

    if (this.updateCamera) {
      val screenWidth = resources.displayMetrics.widthPixels
      val screenHeight = resources.displayMetrics.heightPixels
      // The padding is 10 percent of the screen width. For example, on a 1080 px wide screen it is
      // 108 px on each side of the bounds.
      val padding = screenWidth * .1
      if (this.isUnavailable || !this.mapReady) return

      // Any exception while building or moving the camera is ignored. Because updateCamera is
      // cleared only after a successful move, the next call tries again.
      try {
        val bounds = this.bounds
        if (bounds != null) {
          // Two points are fitted with newLatLngBounds over the full screen size. A single point
          // is animated to its center at AppUtils.mapZoom.
          if (this.markerCount > 1) {
            val update = CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenHeight,
                  padding.toInt())
            this.dravirelMap.moveCamera(update)
          } else if (this.markerCount == 1) {
            val update = CameraUpdateFactory.newLatLngZoom(this.bounds!!.center, AppUtils.mapZoom)
            this.dravirelMap.animateCamera(update)
          }
          this.updateCamera = false
        }
      } catch (ex: Exception) {
      }
    }
  }

  /*
   * Request Driver location according to the timer secs received
   */
  fun startDriverLocationPolling() {
    // Cancelling first means repeated calls never leave two polls running. It also means an order
    // that no longer asks for tracking stops the existing poll before the early returns below.
    this.driverLocationTimer?.cancel()

    if (!this.order.fetchDriverLocation || this.order.workerUid == null) return
    if (this.order.fetchDriverLocationTimerSecs.toInt() <= 0) return

    // The countdown runs for 86400 * 2500 ms, which is 216,000,000 ms or 60 hours, and ticks every
    // fetchDriverLocationTimerSecs seconds. For example, 10 seconds gives 10,000 ms per tick. Each
    // tick requests workerLocation/<order uid>/<worker uid>.
    if (this.driverLocationTimer == null) {
      this.driverLocationTimer = object
            : CountDownTimer((86400 * 2500).toLong(), (this.order.fetchDriverLocationTimerSecs.toInt() * 1000).toLong()) {
        override fun onTick(l: Long) {
          // Reads workerUid from the current order at each tick, because refreshes can replace the
          // order while the timer runs.
          if (this@OrderDetailsFragment.order.workerUid == null) return
          val b = ApiRequest<WorkerLocationBean>()
          b.url = "workerLocation/${this@OrderDetailsFragment.order.uid}/${this@OrderDetailsFragment.order.workerUid}"
          b.callback = this@OrderDetailsFragment::onDriverLocationLoaded
          b.type = WorkerLocationBean::class.java
          b.execute(1)
        }

        override fun onFinish() {

        }
      }
    }

    this.driverLocationTimer?.start()
  }

  /**
   * A null location is ignored, so the last known driver position stays on the map.
   */
  private fun onDriverLocationLoaded(b: ApiRequest<WorkerLocationBean>, r: WorkerLocationBean?) {
    val r1 = r ?: return
    this.driverLocation = r1
    if (this.mapReady && !this.isUnavailable) {
      this.updateMapMarkers(false)
    }
  }

  /*
   * Refresh the order status while it is not completed
   */
  private fun startStatusTimer() {
    // Every status tick refetches the order. Each loaded order runs loadOrder, then
    // updateRepeatOrderVisibility, then this method, so while started both timers are cancelled
    // and restarted from a full interval after every refresh.
    if (!this.viewStarted || !this::order.isInitialized) return
    // Driver polling starts only from here, so it needs both a started view and a loaded order.
    this.startDriverLocationPolling()

    this.statusTimer?.cancel()

    // A completed order, or one without a positive status interval, stops the refresh. The timer
    // was already cancelled on the line above.
    if (this.order.completedOn != null || this.order.statusTimerSecs == null) return
    if (this.order.statusTimerSecs.toInt() <= 0) return

    // Like the driver timer, it is built once with a 60 hour countdown, and its tick interval
    // comes from the first order that created it.
    if (this.statusTimer == null) {
      this.statusTimer = object
            : CountDownTimer((86400 * 2500).toLong(), (this.order.statusTimerSecs.toInt() * 1000).toLong()) {
        override fun onTick(l: Long) {
          this@OrderDetailsFragment.fetchOrder(this@OrderDetailsFragment.orderUid)
        }

        override fun onFinish() {

        }
      }
    }

    this.statusTimer?.start()
  }

  /*
   * Hide the repeat button for orders with customized free items
   */
  fun updateRepeatOrderVisibility() {
    this.bindOrderDetails()
    this.startStatusTimer()

    // The button is hidden only when some item has customizations and some item, not necessarily
    // the same one, costs 0.0. For example, a customized item at 3.0 together with a plain free
    // item hides it.
    val hasCustomizations = this.order.items?.any { !it.customizationItems.isNullOrEmpty() } ?: false
    val hideRepeat = hasCustomizations && (this.order.items?.any { it.itemPrice == 0.0 } ?: false)

    if (hideRepeat) {
      this.repeatOrder.visibility = View.GONE
    }
  }

  /*
   * Set the image button colors based on feedback rating
   */
  fun updateFeedbackButtons(rating: FeedbackRating) {
    // The chosen button is selected and disabled so it cannot be pressed again, while the other is
    // re-enabled. The submit button is then rebound to send the matching rating.
    when (rating) {
      FeedbackRating.POSITIVE -> {
        this.goodFeedbackBtn.isSelected = true
        this.goodFeedbackBtn.isEnabled = false
        this.badFeedbackBtn.isSelected = false
        this.badFeedbackBtn.isEnabled = true
        this.submitFeedbackButton.setOnClickListener {
          this@OrderDetailsFragment.submitRating(this@OrderDetailsFragment.maxRating)
        }
      }
      FeedbackRating.NEGATIVE -> {
        this.badFeedbackBtn.isSelected = true
        this.badFeedbackBtn.isEnabled = false
        this.goodFeedbackBtn.isSelected = false
        this.goodFeedbackBtn.isEnabled = true
        this.submitFeedbackButton.setOnClickListener { this@OrderDetailsFragment.submitRating(this@OrderDetailsFragment.minRating) }
      }
    }
  }

  /**
   * Load order details into UI Components
   */
  fun bindOrderDetails() {
    // Refreshes can arrive after the view is gone. Returning here avoids touching views that no
    // longer exist.
    if (this.isUnavailable) return

    val order = this.order

    // show/hide cancel button
    this.cancelOrderButton.visibility = if (order.canCancelOrder) View.VISIBLE else View.GONE

    // For a completed order the ETA line shows the time from createdOn to completedOn, and both
    // timestamps must be non-null. Otherwise it shows the server's ETA text.
    if (order.completedOn != null) {
      this.eta.text = this.getString(R.string.delivered)
      this.etaLabel.text = TimeFormatter.formatElapsed(order.createdOn!!.toLong(),
            order.completedOn!!.toLong())
    } else {
      this.eta.text = getString(R.string.eta)
      if (this.order.eta != null) {
        // Locale.ROOT gives the same uppercasing in every device language.
        this.etaLabel.text = this.order.eta!!.uppercase(Locale.ROOT)
      } else {
        this.etaLabel.text = ""
      }
    }

    // various visibility
    this.driverSection.visibility = View.GONE
    this.cancelLayout.visibility = View.GONE

    if (!order.hasReturn) {
      this.returnLayout.visibility = View.GONE
    } else {
      this.returnLayout.visibility = View.VISIBLE
    }

    val green = this.mainActivity!!.getColor(R.color.buttonColor)
    val gray = this.mainActivity!!.getColor(R.color.darker_gray)

    // All three step icons are reset to gray first, so a refresh clears the tints left by the
    // previous binding before the steps below apply theirs.
    this.deliverImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
    this.returnImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
    this.pickupImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)

    if (this.applyColorFilter) {
      this.newOrderImg.setImageResource(R.drawable.check)
      this.newOrderImg.setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
    }

    // order placed
    this.newOrderDate.text = order.orderSubmittedSubtitle
    this.newOrderText.text = order.orderSubmittedTitle

    this.confirmedElapsed.text = ""
    this.pickupElapsed.text = ""
    this.deliverElapsed.text = ""
    this.returnElapsed.text = ""

    // Each finished step shows the time since the previous finished step. For example, created
    // 1000 and confirmed 4000 make the confirmed step show formatElapsed(1000, 4000), and the
    // pickup step then counts from 4000. The return step does not advance the value.
    var elapsedDate = order.createdOn!!.toLong()

    // order confirmed
    if (AppUtils.notEmpty(order.confirmedTitle)) {
      this.confirmedText.text = order.confirmedTitle
      this.confirmedDate.text = order.confirmedSubtitle

      if (order.confirmComplete) {
        // Completed steps are tinted green when tinting is on, or left in their own colors.
        // Pending steps are gray.
        this.confirmedImage.setColorFilter(if (this.applyColorFilter) green else Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
      } else {
        this.confirmedImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
      }
      if (order.confirmedOn != null) {
        this.confirmedElapsed.text = TimeFormatter.formatElapsed(elapsedDate,
              order.confirmedOn!!.toLong())
        elapsedDate = order.confirmedOn!!.toLong()
      }
    }

    // order pickup
    if (!order.hasPickup) {
      this.pickupLayout.visibility = View.GONE
    } else {
      this.pickupLayout.visibility = View.VISIBLE
      if (AppUtils.notEmpty(order.pickupTitle)) {
        this.pickupText.text = order.pickupTitle
        this.pickupDate.text = order.pickupSubtitle
        // A failed pickup replaces the icon with the error drawable. The color filter below still
        // applies to it.
        if (order.pickupFailed) {
          this.pickupImage.setImageResource(R.drawable.error)
        }

        if (order.pickupComplete) {
          this.pickupImage.setColorFilter(if (this.applyColorFilter) green else Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
          if (order.pickedUpOn != null) {
            this.pickupElapsed.text = TimeFormatter.formatElapsed(elapsedDate,
                  order.pickedUpOn!!.toLong())
            elapsedDate = order.pickedUpOn!!.toLong()
          }
        } else {
          this.pickupImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        }
      }
    }

    // order delivery
    if (!order.hasDelivery) {
      this.deliverLayout.visibility = View.GONE
    } else {
      this.deliverLayout.visibility = View.VISIBLE
      if (AppUtils.notEmpty(order.deliverTitle)) {
        this.deliverText.text = order.deliverTitle
        this.deliverDate.text = order.deliverSubtitle
        if (order.deliveryFailed) {
          this.deliverImage.setImageResource(R.drawable.error)
        }

        if (order.deliveryComplete) {
          this.deliverImage.setColorFilter(if (this.applyColorFilter) green else Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
          if (order.deliveredOn != null) {
            this.deliverElapsed.text = TimeFormatter.formatElapsed(elapsedDate,
                  order.deliveredOn!!.toLong())
            elapsedDate = order.deliveredOn!!.toLong()
          }
        } else {
          this.deliverImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
        }
      }
    }

    // order return
    if (AppUtils.notEmpty(order.returnTitle)) {
      this.returnText.text = order.returnTitle
      this.returnDate.text = order.returnSubtitle
      if (order.returnFailed) {
        this.returnImage.setImageResource(R.drawable.error)
      }

      if (order.returnComplete) {
        this.returnImage.setColorFilter(if (this.applyColorFilter) green else Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
        if (order.returnedOn != null) {
          this.returnElapsed.text = TimeFormatter.formatElapsed(elapsedDate,
                order.returnedOn!!.toLong())
        }
      } else {
        this.returnImage.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP)
      }
    }

    // The driver section is shown only for tracked orders and only when the resource flag allows
    // driver info.
    if (order.fetchDriverLocation && resources.getBoolean(R.bool.showDriverInfo)) {
      this.driverName.text = this.order.workerName
      this.driverSection.visibility = View.VISIBLE
    }

    // order canceled
    if (AppUtils.notEmpty(order.canceledTitle)) {
      // A non-empty canceled title replaces the whole timeline with the cancel row. Because it
      // runs last, it overrides the visibilities set for the steps above.
      this.confirmedLayout.visibility = View.GONE
      this.pickupLayout.visibility = View.GONE
      this.deliverLayout.visibility = View.GONE
      this.returnLayout.visibility = View.GONE
      this.cancelLayout.visibility = View.VISIBLE
      this.cancelImage.setColorFilter(green, PorterDuff.Mode.SRC_ATOP)
      this.cancelDate.text = order.canceledSubtitle

      if (resources.getBoolean(R.bool.showCancellationReason)) {
        // the reason follows a colon in the canceled title
        val canceledTitle = order.canceledTitle
        if (canceledTitle != null) {
          if (canceledTitle.split(":").size > 1) {
            this.cancelReasonLayout?.visibility = View.VISIBLE
            // Only the text between the first and second colon is shown, and its leading space is
            // kept. For example, "Canceled: Out of stock" shows " Out of stock".
            this.cancelReasonText?.text = order.canceledTitle.split(":")[1]
          } else {
            this.cancelReasonLayout?.visibility = View.GONE
          }
        }
      } else {
        this.cancelReasonLayout?.visibility = View.GONE
      }
    }

    // rating interface
    this.feedbackLayout.visibility = if (this.order.showFeedback) View.VISIBLE else View.GONE
    if (this.order.showFeedback) {
      // Feedback is fetched again on every binding. The result only fills the feedback field and
      // does not change any view.
      Api.getInstance().getFeedback(this.orderUid) { feedback -> this@OrderDetailsFragment.feedback = feedback }
    }

    if (!this.order.statusEnum.isNullOrEmpty() && this.order.statusEnum.equals("canceled", true)) {
      this.etaLayout.visibility = View.GONE
    } else {
      this.etaLayout.visibility = View.VISIBLE
    }

    this.etaLayout.visibility = if (this.order.isNotInStorePickup) View.VISIBLE else View.GONE
    this.repeatOrder.visibility = if (order.completedOn != null) View.VISIBLE else View.GONE
  }

  /**
   * True only when a discount type is present and it applies to the subtotal.
   */
  fun hasSubtotalDiscount(po: PurchaseOrderObject): Boolean {
    return AppUtils.notEmpty(po.discountType) && po.appliedOn == PromocodeApplication.SUBTOTAL
  }

  /*
   * Build the list of items followed by fees, discounts and totals
   */
  fun buildPriceSummary() {
    // The two formats differ only in the fourth argument. Row amounts use currencyFormat, while
    // the total and the amount due use totalFormat.
    val currencyFormat = AppUtils.getCurrencyFormat(context, this.order.currency, this.order.hideDecimals, true,
          false)
    val totalFormat = AppUtils.getCurrencyFormat(context, this.order.currency, this.order.hideDecimals, false,
          false)
    // The rows are listed in a fixed order: items, subtotal discount, fees, delivery fee,
    // surcharge, delivery discount, tip, total, amount due, total discount, wallet.
    val items = ArrayList<ListItem>(this.order.items)

    // When appliedOn matches none of the three cases, discountLabel keeps its previous value,
    // which is null at first.
    when (this.order.appliedOn) {
      PromocodeApplication.TOTAL -> this.discountLabel = getString(R.string.discount_from_total)
      PromocodeApplication.DELIVERY -> this.discountLabel = getString(R.string.discount_from_delivery)
      PromocodeApplication.SUBTOTAL -> this.discountLabel = getString(R.string.discount_from_subtotal)
      else -> {
      }
    }

    // appliedOn holds a single value, so at most one of the three discount rows is added. For
    // example, a DELIVERY discount of 2.5 shows as "-" plus 2.5 formatted, placed after the
    // delivery fee and the surcharge.
    if (this.hasSubtotalDiscount(this.order)) {
      items.add(PriceListItem(this.discountLabel, "-" + currencyFormat.format(this.order.discountAmount.toDouble()),
            PriceListItem.TYPE_HIGHLIGHTED))
    }

    if (!this.order.additionalFees.isNullOrEmpty()) {
      for (fee in this.order.additionalFees) {
        items.add(PriceListItem(fee.name, currencyFormat.format(fee.amount), PriceListItem.TYPE_REGULAR))
      }
    }

    if (AppUtils.notEmpty(this.order.deliveryChargeLabel)) {
      items.add(PriceListItem(getString(R.string.delivery_fee),
            currencyFormat.format(this.order.deliveryCharge.toDouble()), PriceListItem.TYPE_REGULAR))
    }

    if (AppUtils.notEmpty(this.order.minimumChargeLabel)) {
      items.add(PriceListItem(getString(R.string.surcharge),
            currencyFormat.format(this.order.minimumChargeFee.toDouble()), PriceListItem.TYPE_HIGHLIGHTED))
    }

    if (AppUtils.notEmpty(this.order.discountType) && this.order.appliedOn == PromocodeApplication.DELIVERY) {
      items.add(PriceListItem(this.discountLabel, "-" + currencyFormat.format(this.order.discountAmount.toDouble()),
            PriceListItem.TYPE_HIGHLIGHTED))
    }

    if (this.order.tips != null && this.order.tips.toDouble() > 0.0) {
      items.add(PriceListItem(getString(R.string.tip_for_driver),
            currencyFormat.format(this.order.tips.toDouble()), PriceListItem.TYPE_REGULAR))
    }

    items.add(PriceListItem(getString(R.string.total), totalFormat.format(this.order.total.toDouble()),
          PriceListItem.TYPE_TOTAL))

    // Amount due is listed only when it is positive and differs from the total.
    if (this.order.amountDue != null && this.order.amountDue.toDouble() > 0.0
          && this.order.amountDue != this.order.total) {
      items.add(PriceListItem(getString(R.string.amount_due), totalFormat.format(this.order.amountDue.toDouble()),
            PriceListItem.TYPE_TOTAL))
    }

    if (AppUtils.notEmpty(this.order.discountType) && this.order.appliedOn == PromocodeApplication.TOTAL) {
      items.add(PriceListItem(this.discountLabel, "-" + currencyFormat.format(this.order.discountAmount.toDouble()),
            PriceListItem.TYPE_HIGHLIGHTED))
    }

    // The wallet deduction is shown as a negative row after the total, for positive amounts only.
    if (this.order.deductionFromWallet != null && this.order.deductionFromWallet.toDouble() > 0.0) {
      items.add(PriceListItem(getString(R.string.wallet),
            "-" + currencyFormat.format(this.order.deductionFromWallet.toDouble()), PriceListItem.TYPE_HIGHLIGHTED))
    }

    val service = this.service

    // A new adapter and layout manager are set on every build, so a refresh replaces the whole
    // list.
    val adapter = ItemAdapter(this.mainActivity, items)
    // Taps on price rows go through AdapterClickThrottle to PriceItemClickListener.
    adapter.clickListener = PriceItemClickListener(adapter)
    this.recyclerView.layoutManager = NonScrollingManager(this.mainActivity)
    this.recyclerView.adapter = adapter
    adapter.notifyDataSetChanged()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.order_details_fragment, container, false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved so that onViewCreated can restore the order when the fragment has no arguments.
    outState.putString("orderUid", this.orderUid)
  }

  override fun onStart() {
    super.onStart()

    // listen for order updates
    val intentFilter = IntentFilter()
    intentFilter.addAction("UPDATE_ORDER")
    // Each registration here has a matching unregister in onStop.
    this.mainActivity?.registerReceiver(this.orderUpdateReceiver, intentFilter)

    this.viewStarted = true
    // Restarts the refresh and driver polling after the fragment returns to the foreground. This
    // does nothing if the order is not loaded yet.
    this.startStatusTimer()

    // The next marker update after a restart reframes the camera.
    this.updateCamera = true

    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    this.viewStarted = false
    this.driverLocationTimer?.cancel()
    // Both timers are only cancelled, not cleared, so onStart can start the same objects again.
    this.statusTimer?.cancel()

    this.mainActivity?.unregisterReceiver(this.orderUpdateReceiver)

    EventBus.getDefault().unregister(this)

    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without the activity nothing is bound, and no order is fetched.
    if (this.mainActivity == null) return

    (activity as MainActivity).updateToolbar()

    if (AppEvents.instance == null) {
      AppEvents.instance = AppEvents()
    }

    AppEvents.instance!!.setReady(false)

    // Read before any binding, because bindOrderDetails and updateMapMarkers depend on it.
    this.applyColorFilter = resources.getBoolean(R.bool.applyColorFilter)

    // Enqueues an order history request and passes its result to PurchaseOrderLoadHandler, which
    // receives this fragment.
    LegacyMarket.api.orderHistory()
          .enqueue(PurchaseOrderLoadHandler(this))

    // Arguments take priority over saved state. If neither has an id, the method returns before
    // any listeners are set.
    val orderUid = (arguments?.getString("orderUid")) ?: savedInstanceState?.getString("orderUid")
    ?: return
    this.orderUid = orderUid

    this.needHelpRL.setOnClickListener {
      this@OrderDetailsFragment.onNeedHelpClick()
    }

    this.repeatOrder.setOnClickListener {
      this@OrderDetailsFragment.onRepeatOrderClick()
    }

    this.cancelOrderButton.setOnClickListener {
      this@OrderDetailsFragment.cancelOrder()
    }

    this.closeButton.setOnClickListener {
      this@OrderDetailsFragment.restoreMapLayout()
    }

    // The submit button stays disabled until one of the two rating buttons is pressed.
    this.setFeedbackEnabled(false)

    this.goodFeedbackBtn.setOnClickListener {
      this@OrderDetailsFragment.setFeedbackEnabled(true)
      this@OrderDetailsFragment.updateFeedbackButtons(FeedbackRating.POSITIVE)
    }

    this.badFeedbackBtn.setOnClickListener {
      this@OrderDetailsFragment.setFeedbackEnabled(true)
      this@OrderDetailsFragment.updateFeedbackButtons(FeedbackRating.NEGATIVE)
    }

    this.referButton.setOnClickListener {
      this@OrderDetailsFragment.onReferClick()
    }

    this.referLayout.visibility = if (resources.getBoolean(R.bool.showReferOnOrderDetails)) View.VISIBLE else View.GONE

    // If an order is already held from earlier, it is bound again without a network call.
    if (this::order.isInitialized) {
      this.loadOrder()
    } else {
      this.fetchOrder(this.orderUid)
    }
  }

  /**
   * Hide the feedback section once feedback has been submitted
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun feedbackSubmitted(submitFeedback: AppEvents.FeedbackSubmittedEvent) {
    // Arrives on the main thread through EventBus after a rating is sent. It is received only
    // while the fragment is registered, between onStart and onStop.
    this.feedbackLayout.visibility = View.GONE
    if (AppEvents.instance == null) {
      AppEvents.instance = AppEvents()
    }

    AppEvents.instance!!.setReady(false)
  }

  /**
   * The rating is sent along with every item from the fetched feedback, each with an empty
   * comment.
   */
  fun submitRating(rating: Double) {
    var items: MutableList<ProductRatingParam> = ArrayList()
    val feedback = this.feedback
    if (feedback != null && !feedback.items.isNullOrEmpty()) {
      items = feedback.items!!
            .map { ProductRatingParam(it.id, it.label, "") }
            .toMutableList()
    }

    // The comment field of the rating is sent empty.
    val feedbackParam = RateOrderParam(this.orderUid, rating, "", items)

    Api.getInstance().rateOrder(feedbackParam) {
      // The button change is posted to the UI thread because it runs inside the API callback.
      this.activity?.runOnUiThread { this.setFeedbackEnabled(false) }

      if (AppEvents.instance == null) {
        AppEvents.instance = AppEvents()
      }
      // This fragment's own feedbackSubmitted handler receives the event and hides the feedback
      // section.
      EventBus.getDefault().post(AppEvents.FeedbackSubmittedEvent(rating))

      // Analytics records the feedback as positive only when the rating equals maxRating.
      MarketplaceApplication.analytics.track(EventFactory.create("Feedback Submitted",
            FeedbackSubmitted(rating == maxRating, ArrayList<String>(), null)))
    }
  }

  /**
   * Switches the enabled state and the text color of the submit button together.
   */
  fun setFeedbackEnabled(enabled: Boolean) {
    if (enabled) {
      this.submitFeedbackButton.isEnabled = true
      this.submitFeedbackButton.setTextColor(requireContext().getColor(R.color.textButtonColor))
    } else {
      this.submitFeedbackButton.isEnabled = false
      this.submitFeedbackButton.setTextColor(requireContext().getColor(R.color.outOfStockTextColor))
    }
  }

  /*
   * Put the map back into the header
   */
  fun restoreMapLayout() {
    // Without the activity the permission check below cannot run, so the map is left as it is.
    if (this.mainActivity == null) return

    this.awaitingLocationPermission = false

    this.dravirelMap.uiSettings.setScrollGesturesEnabled(false)
    this.dravirelMap.uiSettings.setZoomGesturesEnabled(false)
    this.dravirelMap.uiSettings.setRotateGesturesEnabled(false)

    this.scrollView.visibility = View.VISIBLE

    // My-location is turned off only while fine location permission is granted, the same condition
    // under which expandMap turned it on.
    if (ContextCompat.checkSelfPermission(this.mainActivity!!, Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
      this.dravirelMap.isMyLocationEnabled = false
    }

    if (this.mapFragment.view != null) {
      this.mapFragment.requireView().layoutParams.height = this.headerHeight
    }

    if (this.closeButton != null) {
      this.closeButton.visibility = View.GONE
    }

    val mapHolder = this.mapView
    this.mapLayout.removeView(this.mapView)
    // Index 0 puts the map back at the top of its original parent.
    this.mapParent.addView(mapHolder, 0)

    this.etaLabel.visibility = View.VISIBLE
    this.headerView.visibility = View.VISIBLE

    // Collapsing always reframes the map to the order's points.
    this.updateCamera = true
    this.updateMapMarkers(false)
  }

  override val label: String get() {
    return "Order Details"
  }

  /**
   * Chosen by the rating buttons and passed to updateFeedbackButtons, which maps POSITIVE to
   * maxRating and NEGATIVE to minRating.
   */
  enum class FeedbackRating {
    POSITIVE,
    NEGATIVE
  }

  /**
   * Receives price-row taps after AdapterClickThrottle lets them through. Its body takes no
   * action.
   */
  class PriceItemClickListener(adapter: ItemAdapter) : AdapterClickThrottle<ListItem>(adapter) {
    override fun onThrottled(item: ListItem, position: Int?) {
    }
  }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
