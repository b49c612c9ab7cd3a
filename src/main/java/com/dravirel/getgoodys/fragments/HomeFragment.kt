/*
 * Runs the marketplace home screen: it shows the home page list and picks the delivery address,
 * from the model, from the stored "currentAddress" code or from the device's last known location.
 * It asks for location permission and GPS, then posts a request to api/market/app/ with
 * coordinates, locale and device details. HomeDataCallback, LocationClient and related helpers
 * call back into its public methods. State is shared through model: selectedAddress,
 * fallbackLabel, lastQuery and the subscription flags. The EventBus subscriber methods run on the
 * main thread, and only between onStart and onStop, because registration happens in those two
 * callbacks.
 */
package com.dravirel.getgoodys.fragments

import app.callback.UiActionRunnable
import app.timepicker.model.HomePageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionRunnable
import app.callback.CallbackAdapter
import callbacks.LocationClient
import app.catalog.ServicesLoadListener
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.getUid
import com.dravirel.getgoodys.pojos.services.ServicesBean
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.MLinearLayoutManger
import com.google.gson.JsonObject
import app.catalog.InventoryResponseListener
import app.catalog.ServicesLoader
import app.productlist2.DebouncedClickListener
import app.productlist2.PreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.FlagValue
import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.CartManager
import network.ApiRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popups.AddressPopup
import runnables.FragmentScrollRunnable
import app.checkout2.HomeAddressSelected
import app.checkout2.HomeDataCallback
import app.checkout2.HomeScrollListener
import app.checkout2.Screen
import app.checkout.helpers.AndroidUtils
import app.checkout.helpers.PaymentHelper
import app.analytics.UserProfile
import java.util.ArrayList
import java.util.Calendar

/**
 * The home screen fragment. Scroll, cart, favorites and address changes reach it as EventBus
 * events, and its location and loading steps feed each other through model and the
 * locationRequested guard.
 */
class HomeFragment : MainFragment(Screen.HOME, true, 0, true) {

    /**
     * Set in onViewCreated only when isUnavailable() is false. updateCart reads it, so it must be
     * initialised before a CartUpdatedEvent arrives.
     */
    lateinit var homePageAdapter: HomePageAdapter
    /**
     * Guard for loadHomeData. It is set to true just before the request is built, and later calls
     * return at once while it stays true. In this class it is only ever set to true.
     */
    var locationRequested = false
    /** Tracks whether the address bar is currently shown. */
    var addressBarVisible = false
    /** Scroll offset of the home list. */
    var scrollOffset: Float = DEFAULT_VALUE.toFloat()
    /**
     * Tracks whether the greetings text is currently visible.
     * Mirrors [addressBarVisible] to avoid redundant animate() calls on every scroll frame.
     */
    var greetingVisible = true

    /**
     * A submitted feedback makes the services list be requested again, passing true, as
     * onViewCreated does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedbackSubmitted(submitFeedback: AppEvents.FeedbackSubmittedEvent) {
        AppEvents.getInstance().requestServices(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadServices(event: AppEvents.LoadServicesEvent) {
        throw NullPointerException()
    }

    /**
     * Shared by both the change-location row and the address bar. In services mode it shows the
     * address dialog, and HomeAddressSelected receives the choice. Otherwise opening the address
     * selection is left to AppEvents.
     */
    fun showLocationPicker() {
        if (AppUtils.isServicesMode()) {
            AddressManager.getInstance().showAddressDialog(
                requireContext(),
                R.string.please_select_delivery,
                null,
                true,
                listener = HomeAddressSelected(this)
            )
        } else {
            AppEvents.getInstance().openAddressSelection(false)
        }
    }

    /**
     * Only a result other than RESULT_OK does anything here. The label is restored from the
     * selected address, if there is one, and the permission and location flow runs again. An OK
     * result is left to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            val selectedAddress = model.selectedAddress
            if (selectedAddress != null) {
                setAddressLabel(selectedAddress.getItemLabel())
            }
            checkLocationPermissions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    override val label: String get() {
        return "Home"
    }

    /**
     * Order matters here. A pending savedAddress is applied with refresh and then cleared, so it
     * is applied only once. If that starts loadHomeData, a later loadHomeData from the
     * reloadServices flag returns early because locationRequested is already true.
     */
    override fun onResume() {
        super.onResume()
        // Without an activity nothing below runs, not even the label refresh.
        if (mainActivity == null) return
        val pendingAddr = model.savedAddress
        if (pendingAddr != null) {
            setCurrentAddress(pendingAddr, true)
            model.savedAddress = null
        }
        if (model.isSubscribed) {
            ServicesLoader(mainActivity).refreshInventory()
        }

        updateDeliveryTimeUi()

        // The flag is cleared before loading so that the next resume does not reload again;
        // without the flag only the loader is hidden.
        if (mainActivity!!.hasFlag("reloadServices")) {
            mainActivity!!.setFlag("reloadServices", false)
            loadHomeData(true)
        } else {
            AppUtils.hideLoader()
        }

        val selectedAddress = model.selectedAddress
        if (selectedAddress != null) {
            val itemLabel = selectedAddress.getItemLabel()
            // An empty or null label leaves the current address text untouched.
            if (!itemLabel.isNullOrEmpty()) {
                setAddressLabel(model.selectedAddress.getItemLabel())
            }
        }
    }

    /**
     * Registration is paired with onStop, so no subscriber method runs while the fragment is
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        val lastQuery = model.lastQuery
        // A null or blank last query shows the fixed two-line greeting, and any other value is
        // shown as is. loadHomeData and reset repeat this same rule.
        if (lastQuery.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.greetings).text = "Hey\nThere!"
        } else {
            requireView().findViewById<TextView>(R.id.greetings).text =
                model.lastQuery
        }
        // Posted to the list's message queue, so the runnable runs after the work currently queued
        // on the UI thread instead of inside onStart.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .post(ActionRunnable(this))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Setup order: the adapter is created with an empty list, the list and layout manager are
     * configured, and then the items already held in model.homePage are shown. Then click handlers
     * are set, the label is filled, services are requested and the permission flow starts. The
     * scroll listener is added last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves homePageAdapter uninitialised and no listeners attached.
        if (isUnavailable()) {
            return
        }
        view.findViewById<RelativeLayout>(R.id.homeChangeLocationLayout).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                showLocationPicker()
            }
        })
        homePageAdapter = HomePageAdapter(activity, this, ArrayList())
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // Up to 100 off-screen row views are kept bound instead of going back to the recycled
        // pool.
        view.findViewById<RecyclerView>(R.id.recyclerView).setItemViewCacheSize(100)
        view.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(homePageAdapter)
        val linearLayoutManager: LinearLayoutManager = MLinearLayoutManger(activity)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        view.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(linearLayoutManager)
        // Shows whatever home page is already in the model before any new request answers.
        homePageAdapter.updateItems(model.homePage.items)
        // Setup address bar click
        view.findViewById<RelativeLayout>(R.id.homeAddressBar).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                showLocationPicker()
            }
        })

        // Initialize address bar
        val selectedAddress = model.selectedAddress
        if (selectedAddress != null) {
            setAddressLabel(selectedAddress.getItemLabel())
        }

        AppEvents.getInstance().requestServices(true)

        // Check location permissions
        checkLocationPermissions()
        val homeScrollListener = HomeScrollListener(this)
        view.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(homeScrollListener)
    }

    /**
     * Decides between asking for permission, prompting for an address, reading the device location
     * or loading straight away. Each return ends the flow for this call, and the permission result
     * or dialog continues it later.
     */
    fun checkLocationPermissions() {
        // When the label still shows the current-location text, the selected address is applied
        // again. It is the same instance as model.selectedAddress, so setCurrentAddress only
        // resets the label and does not reload.
        if (getResources().getString(R.string.current_location).equals(model.fallbackLabel, ignoreCase = true)) {
            val selectedAddress = model.selectedAddress
            if (selectedAddress != null) {
                setCurrentAddress(selectedAddress, true)
            }
        }
        if (AppUtils.isServicesMode() && model.getSavedAddresses().isEmpty()) {
            // The flag is set before the dialog is shown, so in services mode with no saved
            // addresses the prompt appears once. Later calls fall through to the permission
            // checks.
            if (!model.addressPromptShown) {
                model.addressPromptShown = true
                addressManager.showAddressDialog(
                    activity,
                    R.string.title_select_address,
                    null,
                    true,
                    false
                )
                return
            }
        }
        var permission: String? = null
        if (mainActivity != null) {
            permission = PreferencesHelper.getInstance().getString("permission")
        }
        // Worked cases: if permission is granted, the outer test passes but the inner test fails,
        // so the flow goes on. If it is denied and no stored value exists, it is requested with
        // request code 2 and the method returns. If it is denied with a stored value, no request
        // is made.
        val permissionDenied = ContextCompat.checkSelfPermission(
            mainActivity!!,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_DENIED
        // A denial with a stored permission value is not asked again
        if (!permissionDenied || AppUtils.isEmpty(permission)) {
            if (ContextCompat.checkSelfPermission(
                    mainActivity!!,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppUtils.hideLoader()
                ActivityCompat.requestPermissions(
                    mainActivity!!,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    2
                )
                AppUtils.hideLoader()

                return
            }
        }

        // Services mode always goes on to the location step, which checks the permission again
        // itself.
        if (AppUtils.isServicesMode()) {
            fetchCurrentLocation()
            return
        }

        if (permissionDenied) {
            // Location permission is denied: load with the stored or default location
            loadHomeData(true)
        } else {
            fetchCurrentLocation()
        }
    }

    /**
     * Three paths. The first restores an address from the stored code. The second, when an address
     * exists, tracks it, labels it and reads the last location unless subscribed. The third, when
     * there is no address, shows a fetching text, checks GPS and either reads the location or
     * loads with the stored or default location.
     */
    fun fetchCurrentLocation() {
        // The stored "currentAddress" code, written by setCurrentAddress, is looked up only when
        // nothing is selected and the user is not subscribed.
        if (model.selectedAddress == null && !model.isSubscribed) {
            val preferencesHelper = PreferencesHelper.getInstance()
            val currentAddress = preferencesHelper.getString("currentAddress")
            if (currentAddress != null) {
                model.selectedAddress = model.findAddressByCode(currentAddress)
            }
        }
        val addr = model.selectedAddress
        if (addr != null) {
            sendSegmentTracking()
            setAddressLabel(model.selectedAddress.getItemLabel())

            // For subscribed users no location is read and only the loader is hidden.
            if (!model.isSubscribed) {
                // Request the last known location
                if (context != null) {
                    val checkPermissionResult = context?.let {
                        ContextCompat.checkSelfPermission(
                            it,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    }
                    // A null result covers a context that became null after the check above; both
                    // cases load without a location.
                    if (checkPermissionResult == null || checkPermissionResult != PackageManager.PERMISSION_GRANTED) {
                        // Permission not granted: skip the location fetch
                        loadHomeData(true)
                        return
                    }
                    val task = mainActivity?.mFusedLocationClient?.lastLocation
                    if (task != null) {
                        // Success and failure of the last-location task are handled by
                        // LocationClient and FlagValue, with this fragment passed to each.
                        val onSuccessListener = LocationClient(this)
                        task.addOnSuccessListener(onSuccessListener)
                        task.addOnFailureListener(FlagValue(this))
                    }
                }

            } else {
                AppUtils.hideLoader()
            }

        } else {
            // The label and the loader message both show the fetching text while the location is
            // being found.
            val fetchingText = getString(R.string.fetching_location)
            setAddressLabel(fetchingText)
            AppUtils.setLoadingMessage(getString(R.string.fetching_location))

            val activity = activity!!
            val runnable = UiActionRunnable(this)
            var hasGps = false
            // A missing LocationManager leaves hasGps false, so it is treated the same as GPS
            // being off.
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (manager != null) {
                hasGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
            if (!hasGps) {
                // One GPS dialog is kept in AppUtils.gpsDialog and reused. An existing one is
                // shown again only when it is not already showing, so repeated calls do not stack
                // dialogs.
                val shown = AppUtils.gpsDialog
                if (shown != null) {
                    if (!shown.isShowing()) {
                        shown.show()
                    }
                } else {
                    val message = activity.getString(R.string.turn_on_gps)

                    val alert = AddressPopup(activity)
                    alert.setTitleRes(R.string.location_services_title)
                    alert.setNegativeListener(CallbackAdapter(runnable))
                    val notNow = activity.getString(R.string.not_now)
                    alert.negativeButton.setText(notNow)
                    alert.setMessage(message)
                    // Not cancelable, so the dialog closes only through the "not now" or "go to
                    // settings" button.
                    alert.dialog.setCancelable(false)

                    val goToSettings = activity.getString(R.string.go_to_settings)
                    alert.positiveButton.setText(goToSettings)

                    alert.setPositiveListener(LocationClient(activity))
                    AppUtils.gpsDialog = alert
                    alert.show()
                }
            }
            // With GPS off, the dialog above is shown and loading still goes ahead at once with
            // the stored or default location.
            if (hasGps) {
                val checkPermission = ContextCompat.checkSelfPermission(
                    mainActivity!!,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                )
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.hideLoader()
                    loadHomeData(true)
                    return
                }
                val locationClient = mainActivity?.mFusedLocationClient
                if (locationClient != null) {
                    // The last location arrives through CallbackAdapter. A null task or client
                    // attaches nothing.
                    locationClient.lastLocation?.addOnSuccessListener(CallbackAdapter(this))
                }
            } else {
                AppUtils.hideLoader()
                loadHomeData(true)
            }
        }
    }

    /** The device's location was read and the nearest saved address chosen: the home data loads. */
    fun setLocationLoaded(loaded: Boolean) {
        if (loaded) loadHomeData(true)
    }

    /**
     * Builds and sends the home data request once while locationRequested stays true. The answer
     * goes to LocationClient(loader), errors go to InventoryResponseListener, and the loader
     * reports back through HomeDataCallback.
     */
    fun loadHomeData(showLoader: Boolean) {
        if (locationRequested) return
        val lastQuery = model.lastQuery
        if (lastQuery.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.greetings).text = "Hey\nThere!"
        } else {
            requireView().findViewById<TextView>(R.id.greetings).text =
                model.lastQuery
        }
        if (showLoader) {
            AppUtils.showLoader()
        }
        locationRequested = true

        // The loader's store supplies the coordinates, context and app name used in the parameters
        // below.
        val loader = ServicesLoader(mainActivity)
        loader.listener = HomeDataCallback(this)
        val storeInstance = loader.store
        // The store is marked as not subscribed before every home request.
        storeInstance.isSubscribed = false
        var lat: Double
        var lon: Double
        // A store without a location gives 0.0 for both coordinates, which the next check
        // replaces.
        if (storeInstance.getLocation() != null) {
            lat = loader.store.getLocation().latitude
            lon = loader.store.getLocation().longitude
        } else {
            lat = 0.0
            lon = 0.0
        }

        // If either coordinate is exactly 0.0, both become 34.0. For example, lat 12.5 with lon
        // 0.0 is sent as 34.0, 34.0.
        if (lat == 0.0 || lon == 0.0) {
            lat = 34.0
            lon = 34.0
        }

        // Resulting body:
        // {"locality":{"coordinates":{"lat":…,"lon":…}},"isLazy":false,"locale":…,"version":…,"os":"android","appIdentifier":…,"appName":…}.
        // The locale is the language code only, such as "en".
        val params = JsonObject()
        val locality = JsonObject()
        val coordinates = JsonObject()
        coordinates.addProperty("lat", lat)
        coordinates.addProperty("lon", lon)
        locality.add("coordinates", coordinates)
        params.add("locality", locality)
        params.addProperty("isLazy", false)
        params.addProperty("locale", CartManager.getInstance().getLocale().getLanguage())
        params.addProperty("version", AndroidUtils.getAppVersionName(loader.context))
        params.addProperty("os", "android")
        params.addProperty("appIdentifier", CartManager.getInstance().androidId)
        params.addProperty("appName", loader.store.appContext.getResources().getString(R.string.application))

        // Services mode sends type "services" and every other mode sends "public", both to the
        // same api/market/app/ endpoint.
        val endpoint = if (AppUtils.isServicesMode()) "services" else "public"

        // Stamped when the request is sent, not when it answers.
        loader.store.lastUpdated = Calendar.getInstance().getTime()
        val request = ApiRequest<ServicesBean>()
        request.setType(endpoint)
        request.setEndpoint("api/market/app/")
        request.setParams(params)
        request.callback = LocationClient(loader)
        request.responseType = ServicesBean::class.java
        request.onErrorListener = InventoryResponseListener(loader, 1)
        request.timeout = 60
        request.retryCount = 2
        request.send(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFavorites(event: AppEvents.RefreshFavoritesEvent) {
        // Rebinds every row so that favorite marks are redrawn.
        val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * First hides both the spinner and the delivery badge, then shows the badge again only in
     * services mode with a valid delivery address and at least one subscribed store. Every caller
     * therefore gets a consistent state whatever was shown before.
     */
    fun updateDeliveryTimeUi() {
        if (isUnavailable()) return
        // Returns when the view is not created or the layout has no spinner.
        if (view?.findViewById<ProgressBar>(R.id.deliveryTimeSpinner) == null) return
        requireView().findViewById<ProgressBar>(R.id.deliveryTimeSpinner).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.homeDeliveryTimeLayout)
            .setVisibility(View.GONE)

        // Show delivery timer only for Services mode with a valid address and subscribed stores
        if (AppUtils.isServicesMode() && model.hasValidDeliveryAddress() && !model.subscribedStores.isEmpty()) {
            // With no first service the badge stays hidden, although its text is still set to
            // "Open".
            val firstStore = model.getFirstService()
            val promiseTime: String?
            if (firstStore != null) {
                requireView().findViewById<RelativeLayout>(R.id.homeDeliveryTimeLayout)
                    .setVisibility(View.VISIBLE)
                if (firstStore.isClosed()) {
                    requireView().findViewById<ImageView>(R.id.home_time_icon)
                        .setVisibility(View.GONE)
                    val backgroundView =
                        requireView().findViewById<RelativeLayout>(R.id.homeDeliveryTimeLayout)
                    backgroundView.background =
                        requireContext().getDrawable(R.drawable.homepage_time_bg_closed)
                    promiseTime = getString(R.string.closed)
                } else {
                    requireView().findViewById<ImageView>(R.id.home_time_icon)
                        .setVisibility(View.VISIBLE)
                    val backgroundView =
                        requireView().findViewById<RelativeLayout>(R.id.homeDeliveryTimeLayout)
                    backgroundView.background =
                        requireContext().getDrawable(R.drawable.homepage_time_bg_open)
                    // A positive model.retryCount is shown as minutes, for example 15 gives "15
                    // min"; zero or less shows "Open".
                    promiseTime =
                        if (model.retryCount > 0) "${model.retryCount} min" else "Open"
                }
            } else {
                promiseTime = null
            }
            if (promiseTime != null) {
                val timeText =
                    requireView().findViewById<TextView>(R.id.homeDeliveryTimeText)
                timeText?.text = promiseTime
            } else {
                val timeText =
                    requireView().findViewById<TextView>(R.id.homeDeliveryTimeText)
                timeText?.text = "Open"
            }
            // Posted only when the services-mode conditions held.
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.post(ServicesLoadListener(this))
        }
    }

    /**
     * The spinner replaces the badge while calculatePromiseTime runs, and its callback redraws the
     * badge and then calls onComplete. onComplete runs only on the paths that reach one of its
     * three invoke calls, and none of them is reached when the opening condition is false.
     */
    fun loadDeliveryTime(onComplete: (() -> Unit)?) {
        updateDeliveryTimeUi()

        if (model.isDeliveryEnabled && AppUtils.isServicesMode() && model.hasValidDeliveryAddress()) {
            if (model.selectedAddress != null) {
                val serviceObject = model.getFirstService()
                if (serviceObject != null) {
                    if (view?.findViewById<ProgressBar>(R.id.deliveryTimeSpinner) == null) return
                    requireView().findViewById<ProgressBar>(R.id.deliveryTimeSpinner)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.homeDeliveryTimeLayout)
                        .setVisibility(View.GONE)

                    val address = model.selectedAddress
                    // Without coordinates no time is requested, and the badge is redrawn at once.
                    if (address.lat != null && address.lon != null) {
                        Api.getInstance().calculatePromiseTime(
                            serviceObject.id,
                            model.selectedAddress.lat,
                            model.selectedAddress.lon
                        ) {
                            updateDeliveryTimeUi()
                            onComplete?.invoke()
                        }
                    } else {
                        updateDeliveryTimeUi()
                        onComplete?.invoke()
                    }
                }
            } else {
                updateDeliveryTimeUi()
                onComplete?.invoke()
            }
        }
    }

    /**
     * Null is ignored and the label is always reset. Only a different instance (an identity
     * comparison) is selected, tracked, stored as "currentAddress" for fetchCurrentLocation and,
     * with refresh, reloaded. An equal but separate object still counts as a change.
     */
    fun setCurrentAddress(address: AddressObject?, refresh: Boolean) {
        if (address == null) return
        setAddressLabel(address.getItemLabel())
        if (model.selectedAddress !== address) {
            model.selectedAddress = address
            sendSegmentTracking()
            PreferencesHelper.getInstance()
                .putString(context, "currentAddress", address.code)
            if (refresh) {
                loadHomeData(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddress(event: AppEvents.AddressUpdatedEvent) {
        // A refreshing update also posts a nav bar colour refresh before the address is applied.
        if (event.refresh) {
            AppEvents.getInstance()
            EventBus.getDefault().post(AppEvents.NavBarColorRefreshEvent())
        }
        setCurrentAddress(event.address, event.refresh)
    }

    /**
     * The coordinates are read on the calling thread, before the coroutine starts. The reverse
     * geocoding and the analytics identify call then run on the IO dispatcher, inside
     * lifecycleScope, which is cancelled when the fragment's lifecycle is destroyed.
     */
    fun sendSegmentTracking() {
        val address = model.selectedAddress

        val latitude = address?.lat
        val longitude = address?.lon

        lifecycleScope.launch(Dispatchers.IO) {
            val geoJson = PaymentHelper.reverseGeocode(requireContext(), latitude, longitude)

            val analytics = MarketplaceApplication.analytics
            // City, postal code, country and street come from the reverse geocode result and are
            // attached to a profile keyed by the user id.
            val profile = UserProfile(UserInfo.getUid())

            profile.region = geoJson.city
            profile.postalCode = geoJson.postalCode
            profile.country = geoJson.country
            profile.address = geoJson.street
            analytics.identify(profile)
        }
    }

    /**
     * Shows or hides the address bar; posted from [onScrolled].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressBarVisibility(update: AppEvents.AddressBarVisibilityEvent) {
        // onScrolled posts this event on every scroll frame. The flag lets the view change only
        // when the state actually flips, while the delivery badge is re-evaluated on every event.
        val shouldShow = update.visible
        if (shouldShow) {
            if (!addressBarVisible) {
                addressBarVisible = true
                requireView().findViewById<RelativeLayout>(R.id.homeAddressBar).visibility = View.VISIBLE
            }
        } else {
            if (addressBarVisible) {
                addressBarVisible = false
                requireView().findViewById<RelativeLayout>(R.id.homeAddressBar).visibility = View.GONE
            }
        }
        // Re-apply delivery timer visibility rules when address bar visibility changes
        updateDeliveryTimeUi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: AppEvents.CartUpdatedEvent) {
        // findViewHolderForAdapterPosition returns null for positions without a laid-out holder,
        // so only product rows present in the list receive the cart event.
        val count = homePageAdapter.itemCount
        if (count >= 0) {
            for (position in 0..count) {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder is HomePageAdapter.ProductsViewHolder) {
                    val productList = viewHolder.productList
                    productList.onCartUpdated(event)
                }
            }
        }
    }

    /** Updates the greeting and the address bar for the current [scrollOffset]. */
    fun onScrolled() {
        if (scrollOffset > AppUtils.dp(10)) {
            // User has scrolled down: fade greetings out (hidden).
            if (greetingVisible) {
                greetingVisible = false
                requireView().findViewById<TextView>(R.id.greetings).animate().alpha(0f).start()
            }
        } else {
            // At top (or very near): fully visible greeting.
            if (!greetingVisible) {
                greetingVisible = true
                requireView().findViewById<TextView>(R.id.greetings).animate().alpha(1f).start()
            }
        }

        // Show the address bar once scrolled past the threshold, hide it otherwise
        if (scrollOffset > AppUtils.dp(132)) {
            // An event is posted on every call, and updateAddressBarVisibility filters out the
            // repeats.
            AppEvents.getInstance()
            EventBus.getDefault().post(AppEvents.AddressBarVisibilityEvent(true))
        } else {
            AppEvents.getInstance()
            EventBus.getDefault().post(AppEvents.AddressBarVisibilityEvent(false))
        }
    }

    /**
     * model.fallbackLabel always mirrors the text shown, and checkLocationPermissions compares it
     * with the current-location string. With ShowAddressString on, HOME and WORK addresses show
     * their resource names and ignore label.
     */
    fun setAddressLabel(label: String) {
        if (resources.getBoolean(R.bool.ShowAddressString)) {
            val selected = model.selectedAddress
            val addressType = selected?.addressType
            if (addressType != null) {
                when (addressType) {
                    Address.AddressType.HOME -> {
                        model.fallbackLabel = resources.getString(R.string.home)
                        requireView().findViewById<TextView>(R.id.homeChangeLocationText).text = resources.getString(R.string.home)
                    }
                    Address.AddressType.WORK -> {
                        model.fallbackLabel = resources.getString(R.string.work)
                        requireView().findViewById<TextView>(R.id.homeChangeLocationText).text = resources.getString(R.string.work)
                    }
                    Address.AddressType.OTHER -> {
                        // Keeps the text before the first comma: "12 Main St, Springfield" shows
                        // "12 Main St", and a label without a comma is shown whole.
                        model.fallbackLabel = label.split(",")[0]
                        requireView().findViewById<TextView>(R.id.homeChangeLocationText).text = label.split(",")[0]
                    }
                    else -> {
                        model.fallbackLabel = label
                        requireView().findViewById<TextView>(R.id.homeChangeLocationText).text = model.fallbackLabel
                    }
                }
            } else {
                model.fallbackLabel = label
                requireView().findViewById<TextView>(R.id.homeChangeLocationText).text = model.fallbackLabel
            }
        } else {
            model.fallbackLabel = label
            requireView().findViewById<TextView>(R.id.homeChangeLocationText).text = model.fallbackLabel
        }
    }

    /**
     * After the base reset, AppEvents is refreshed and the greeting is rebuilt from lastQuery. The
     * scroll runnable is then posted to run after the current UI work.
     */
    override fun reset() {
        super.reset()
        val events = AppEvents.getInstance()
        events.refresh()
        val lastQuery = model.lastQuery
        if (lastQuery.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.greetings).text = "Hey\nThere!"
        } else {
            requireView().findViewById<TextView>(R.id.greetings).text =
                model.lastQuery
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).post(FragmentScrollRunnable(this))
    }

    /** The screen was left: late answers (a location fix) are dropped. */
    fun isScreenClosed(): Boolean = isUnavailable()

    companion object {
        // Seeds scrollOffset as 0f.
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
        const val REQUEST_CODE = 0
    }
}
