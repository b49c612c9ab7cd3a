/*
 * Hosts the app's main screen: it sets up the bottom navigation bar, opens the home fragment and
 * reacts to EventBus events for deferred links, repeated orders, payments, banners and
 * navigation-bar changes. Subscribers receive events only between onStart and onStop, when the
 * activity is registered on the default bus. Two broadcast receivers are registered in onResume
 * and removed in onPause, so order updates and chat unread-count refreshes arrive only while the
 * screen is in front. A payment starts in startPayment, passes a pending-payment check, then loads
 * Adyen payment methods; Drop-in's outcome returns through onActivityResult, which sets
 * paymentReturned so the next onResume waits before checking for pending payments again.
 */
package com.dravirel.getgoodys.activities

import analytics.AnalyticsEvents
import analytics.AnalyticsHelperConst
import analytics.FirebaseEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.catalog.BaseActivity2
import app.catalog.ServicesLoader
import app.callback.CallbackAdapter
import app.callback.DispatchRunnable
import app.callback.MultiCallback
import callback.LoginDialogListener
import app.callbacks.DispatchCallback
import com.adjust.sdk.Adjust
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInResult
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.fragments.BannerFragment
import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.fragments.ThankYouFragment
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.DifferedLink
import com.dravirel.getgoodys.pojos.DifferedLink.DifferedLinkType
import com.dravirel.getgoodys.pojos.MissingItem
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.ui.components.NavigationBar
import com.dravirel.getgoodys.ui.components.SupportButtonsCustomView
import com.dravirel.getgoodys.utils.Utilities
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.play.core.appupdate.AppUpdateManager
import com.dravirel.getgoodys.activities.AppUpdateManagerFactory
import com.dravirel.getgoodys.activities.PaymentMethodsErrorHandler as AdyenPaymentsCallback
import com.dravirel.getgoodys.activities.PaymentMethodsReceivedHandler as AdyenDropInCallback
import com.google.gson.Gson
import dialogs.AddressPopup
import dialogs.DeliveryPopupFactory
import dialogs.ImagePopup
import extensions.ContextExtensions
import extensions.ListExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import listeners.ActivityListener
import listeners.ActivityRunnable
import listeners.LoaderCallback
import logging.AppLog
import app.cart.AppEvents
import app.cart.CartManager
import app.cart.CheckoutSession
import managers.Navigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rating.RatingHelper
import app.checkout2.TitledBackHandler
import storage.LocalStorage
import app.ui.SavedCardsStateObserver

class MainActivity : BaseActivity2() {
    /**
     * Counts back presses that reached the exit path; the second one sends the task to the
     * background. It is reset by onResume, by the exit path itself and by the 5-second timer
     * started on the first press.
     */
    private var backPressCount = 0

    /**
     * Registered in onResume for the chat SDK's restore-id broadcast; each broadcast asks the SDK
     * for the unread count asynchronously, and the result goes to a MultiCallback built with this
     * activity.
     */
    private val chatUnreadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Freshchat.getInstance(applicationContext).getUnreadCountAsync(MultiCallback(this@MainActivity))
        }
    }

    /**
     * One receiver serves both actions registered in onResume. UPDATE_ORDER reloads recent orders,
     * and VIEW_ORDER is reposted on the bus as a ViewOrderEvent, handled by viewOrderEvent, but
     * only when the intent carries an orderUid extra.
     */
    private val orderReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("UPDATE_ORDER" == intent.action) {
                refreshActiveOrders(null)
            } else if ("VIEW_ORDER" == intent.action) {
                intent.getStringExtra("orderUid")?.let {
                    EventBus.getDefault().post(AppEvents.ViewOrderEvent(it))
                }
            }
        }
    }

    /**
     * Created lazily on first access, which in this class happens in onCreate only when app
     * updates are not disabled.
     */
    val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    private val listenerHolder: ActivityListenerFactory by lazy {
        ActivityListenerFactory(this)
    }

    private var retryCount = 0

    /**
     * Computed on every read from cartManager.isStaging: the test key string while staging, the
     * production key otherwise. The companion's getAdyenClientKey exposes the same choice.
     */
    val adyenClientKey: String
        get() = if (!cartManager.isStaging) {
            getString(R.string.ADYEN_CLIENT_KEY)
        } else {
            getString(R.string.ADYEN_CLIENT_KEY_TEST)
        }

    private var exitTimer: CountDownTimer? = null

    /**
     * Wait between opening ThankYouFragment and posting the DispatchRunnable that carries the
     * Drop-in result.
     */
    private val resultDelayMillis = 1_500L

    /**
     * Extra wait in onResume after a Drop-in result came back, before the pending-payment check
     * runs.
     */
    private val resumeDelayMillis = 2_000L

    /**
     * Set by onActivityResult for every Drop-in outcome and cleared by onResume after waiting
     * resumeDelayMillis.
     */
    private var paymentReturned = false
    private var permissionHelper: FusedLocationProviderClient? = null
    /**
     * When non-null and the request with code 1991 comes back without RESULT_OK, this build number
     * is committed to LocalStorage under "ignoreUpdateBuild".
     */
    private var ignoredUpdateBuild: Int? = null

    /**
     * Runs both as a bus subscriber and directly from onResume with a null event; the event itself
     * is never read, only the stored link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun consumeDifferedLink(event: AppEvents.DifferedLinkEvent?) {
        // While the user is logged out or has not confirmed legal age, the stored link stays
        // untouched, so a later onResume can process it.
        if (!Utilities.isLoggedIn() || !cartManager.isLegalAgeConfirmed) {
            return
        }

        // cartManager's in-memory link wins. Otherwise the JSON saved under "differedLink" is
        // parsed and cached back into cartManager, even when that result is null.
        var differedLink: DifferedLink? = cartManager.differedLink
        if (differedLink == null) {
            val differedLinkString: String? = LocalStorage.instance().getString("differedLink")
            differedLink = differedLinkString?.let {
                Gson().fromJson(differedLinkString, DifferedLink::class.java)
            }
            cartManager.differedLink = differedLink
        }

        if (differedLink != null) {
            when (differedLink.type) {
                // The id is tried first as a menu-item key, then against every item's sku. For
                // example, an id that is no known key but equals some item's sku still finds that
                // item. The link is cleared whether or not an item was found.
                DifferedLinkType.PRODUCT -> {
                    if (differedLink.id != null) {
                        var foundItem: MenuItemObject? = cartManager
                            .findMenuItem(differedLink.id)
                        if (foundItem == null) {
                            foundItem = cartManager
                                .itemsById.values.firstOrNull { item ->
                                    differedLink.id == item.sku
                                }
                        }
                        if (foundItem != null) {
                            navigator.shopItemNameAction(
                                this,
                                foundItem, CollectionData(
                                    "deep_link",
                                    differedLink.id!!,
                                    CollectionData.Type.DEEP_LINK
                                ),
                                isFromWeb = true,
                                isFromDifferedLink = true,
                                openDirectly = true
                            )
                        }
                    }
                    cartManager.clearDifferedLink()
                }
                DifferedLinkType.STORE -> {
                    run {
                        // The id is matched as a service name first and as a slug only when no
                        // name matches.
                        val service: ServiceObject? = cartManager.findServiceByName(differedLink.id) ?: cartManager.findServiceBySlug(
                            differedLink.id
                        )
                        if (service != null) {
                            // label is force-unwrapped here, so a matching service must have a
                            // non-null label.
                            navigator.goToStoreAction(
                                this, service.slug, null, null, null,
                                CollectionData(
                                    "deep_link", service.label!!,
                                    CollectionData.Type.DEEP_LINK
                                )
                            )
                        }
                    }
                    cartManager.clearDifferedLink()
                }
                DifferedLinkType.STORES -> {
                    TODO()
                }
                DifferedLinkType.ORDER -> {
                    // The id is passed as is, even when it is null.
                    navigator.viewMyOrder(this, differedLink.id)
                    cartManager.clearDifferedLink()
                }
                DifferedLinkType.BANNER -> {
                    val id = differedLink.id
                    if (id != null) {
                        // The banner is fetched asynchronously and the banner event fires from the
                        // callback, but the link is cleared right away without waiting for that
                        // response.
                        Api.getInstance().getBannerDetails(id) { banner: BannerDto ->
                            AppEvents.getInstance().bannerEvent(banner)
                        }
                    }
                    cartManager.clearDifferedLink()
                }
                DifferedLinkType.NOTIFICATION -> {
                    // Builds the banner from the link itself, so no network call is made.
                    AppEvents.getInstance().bannerEvent(BannerDto(differedLink))
                    cartManager.clearDifferedLink()
                }
                DifferedLinkType.COLLECTION -> {
                    // The id is looked up among categories. A hit opens that category's store with
                    // the id as collection key; a miss shows a warning popup on cartManager's
                    // current activity. The link is cleared in both cases.
                    val categoryObject: MenuCategoryObject? = CartManager.getInstance().categoriesById[differedLink.id]
                    if (categoryObject != null) {
                        navigator.goToStoreAction(
                            this, categoryObject
                                .serviceSlug, null, null, null,
                            CollectionData(
                                differedLink.id, categoryObject.label!!,
                                CollectionData.Type.DEEP_LINK
                            )
                        )
                    } else {
                        val productUnavailableHelper = AddressPopup(CartManager.getInstance().currentActivity, AddressPopup.TYPE_WARNING)
                        productUnavailableHelper.setTitle(R.string.deeplink_product_unavailable)
                        productUnavailableHelper.show()
                    }
                    cartManager.clearDifferedLink()
                }
                // Unlike the other branches, the link is cleared only inside this lambda and only
                // when all its checks pass, so if the activity is finishing or no service is
                // current when it runs, the link is kept for a later attempt.
                DifferedLinkType.REFERRAL -> {
                    // Shown once the services are loaded
                    val showReferralPopup = {
                        if (!isFinishing && Utilities.isLoggedIn() && cartManager.getCurrentService() != null) {
                            // A referral text held by cartManager is used as is; otherwise the
                            // text is formatted from the giver and receiver amounts in the current
                            // service's currency.
                            var referralText: String? = cartManager.referralText
                            if (referralText == null) {
                                referralText = getString(
                                    R.string.referralPopupText,
                                    Utilities.formatCurrency(
                                        this,
                                        cartManager.referralAmountGiver,
                                        cartManager.getCurrentService()!!.currency,
                                        false
                                    ),
                                    Utilities.formatCurrency(
                                        this,
                                        cartManager.referralAmountReceiver,
                                        cartManager.getCurrentService()!!.currency,
                                        false
                                    )
                                )
                            }
                            var referralTitle: String? = cartManager.referralTitle
                            if (referralTitle == null) {
                                referralTitle = getString(R.string.referralTitle)
                            }
                            val popup = ImagePopup(this)
                            val titleView = popup.titleView
                            if (titleView != null) {
                                titleView.text = referralTitle
                                popup.titleView.visibility = View.VISIBLE
                            }
                            popup.positiveButton.text = getString(R.string.share)
                            popup.negativeButton.text = getString(R.string.nevermind)
                            popup.setImageUrl(cartManager.referralImage ?: cartManager.getDefaultImage())
                            popup.setMessage(referralText)
                            popup.setPositiveListener(ActivityListener(this, 0))
                            popup.show()
                            cartManager.clearDifferedLink()
                        }
                    }
                    // showReferralPopup is handed to a LoaderCallback on this loader, so the popup
                    // depends on that callback running it after loadAppInviteLink.
                    val loader = ServicesLoader(this)
                    loader.listener = LoaderCallback(this, showReferralPopup)
                    loader.loadAppInviteLink()
                }
                DifferedLinkType.PROMO -> {
                    // The promo field is prefilled only when the link has an id; the popup opens
                    // either way.
                    val popupHelper = DeliveryPopupFactory(this)
                    if (differedLink.id != null) {
                        popupHelper.promoCodeField.setText(differedLink.id)
                    }
                    popupHelper.setApplyListener(DispatchCallback(this, popupHelper))
                    popupHelper.show()
                    cartManager.clearDifferedLink()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Ratings below 4.0 end here; for example 3.5 shows nothing, while 4.0 shows the app-rating
     * prompt when the showAppRating flag is set. Any exception from the flag lookup or the prompt
     * is caught and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedbackSubmitted(event: AppEvents.FeedbackSubmittedEvent) {
        if (isFinishing || event.rating < 4.0) {
            return
        }
        try {
            if (resources.getBoolean(R.bool.showAppRating)) {
                RatingHelper.showAppRating(this)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each order line is matched to a catalog item through uidProduct; lines with unknown products
     * are skipped. Matched items get the ordered quantity written onto the shared MenuItemObject
     * and are appended to the existing cart, so callers clear the cart first. For example, an
     * order of three lines with one unknown product adds two items. The result is a copy of the
     * cart, or null after a toast when the cart ends up empty.
     */
    fun addOrderItemsToCart(
        order: PurchaseOrderObject,
        menuItemObject: ServiceObject
    ): List<MenuItemObject>? {
        // Add items to cart
        for (item in order.items) {
            val itemObject: MenuItemObject? = cartManager.itemsById[item.uidProduct]
            if (itemObject != null) {
                itemObject.itemsOrdered = item.quantity.toInt()
                cartManager.cartItems.add(itemObject)
            }
        }
        val result: List<MenuItemObject>?
        if (cartManager.cartItems.isNotEmpty()) {
            // The cart screen is opened before inventory is refreshed, and the returned list is
            // taken after both calls.
            Navigator.getInstance().addToCartAndOpenAction(this, menuItemObject, null)
            ServicesLoader(this).refreshInventory()
            result = cartManager.cartItems.toList()
        } else {
            Utilities.showToast(getString(R.string.order_items_not_found))
            result = null
        }
        return result
    }

    /**
     * The listener is called only when user info is valid and the user is logged in; otherwise it
     * is never called. The stored reference is read once the lifecycle reaches STARTED, and
     * callers treat a blank value as no pending payment.
     */
    fun checkForPendingPayments(listener: (String) -> Unit) {
        if (UserInfo.isValid() && Utilities.isLoggedIn()) {
            lifecycleScope.launchWhenStarted {
                val orderReference: String = LocalStorage.instance().getString("orderReference")
                listener(orderReference)
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; the view is not used.
     */
    fun login(view: View) {
        loginAction()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(e: AppEvents.LoginEvent) {
        // Info dialog asking the user to sign in; its positive button is handled by
        // LoginDialogListener, and the negative button is labelled to postpone signing in.
        val dialog = AddressPopup(this, AddressPopup.TYPE_INFO)
        dialog.setTitle(R.string.title_sign_in)
        dialog.setMessage(dialog.view.context.getString(R.string.login_description))
        dialog.positiveButton.text = context.getString(R.string.login)
        dialog.negativeButton.text = context.getString(R.string.sign_in_later)
        dialog.setPositiveListener(LoginDialogListener(this))
        dialog.show()
    }

    /**
     * Handles two kinds of result. A declined or failed request with code 1991 records
     * ignoredUpdateBuild. Then Drop-in parses the result, and any result that is not from Drop-in
     * returns null and ends the method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1991 && resultCode != RESULT_OK && ignoredUpdateBuild != null) {
            LocalStorage.instance().commitValue(context, "ignoreUpdateBuild", ignoredUpdateBuild)
        }
        val dropInResult = DropIn.handleActivityResult(requestCode, resultCode, data) ?: return
        AppLog.tree.debug("dropInResult = $dropInResult")
        // Set for all three outcomes, so the next onResume delays its pending-payment check.
        paymentReturned = true
        when (dropInResult) {
            is DropInResult.CancelledByUser -> {
                CheckoutSession.getInstance().hideLoading()
            }
            is DropInResult.Error -> {
                CheckoutSession.getInstance().hideLoading()
            }
            is DropInResult.Finished -> {
                CheckoutSession.getInstance().hideLoading()
                // A "missingItems" result shows the missing products and stops without a thank-you
                // screen, but only when cartManager holds such a list; a null list falls through
                // to the normal success path.
                if (dropInResult.result == "missingItems") {
                    val missingItems: List<MissingItem>? = cartManager.missingItems
                    if (missingItems != null) {
                        cartManager.showMissingItems(this, missingItems)
                        return
                    }
                }
                // The session records the result before navigation is refreshed and
                // ThankYouFragment replaces the whole back stack; the DispatchRunnable then runs
                // resultDelayMillis later on the main thread.
                CheckoutSession.getInstance().onPaymentResult(dropInResult.result)
                Navigator.getInstance().refreshNavigation(this)
                // Open ThankYouFragment.
                Navigator.getInstance().openFragment(this, ThankYouFragment(), clearStack = true)
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(
                        this,
                        dropInResult
                    ), resultDelayMillis
                )
            }
        }
    }

    override fun onBackPressed() {
        // The last fragment in the manager's list is treated as the one on screen.
        val currentFragment: Fragment? = supportFragmentManager.fragments.lastOrNull()
        // Fragments that manage their own back navigation get the press, except the home fragment,
        // which always goes through the double-press exit.
        if (currentFragment is TitledBackHandler && currentFragment !is HomeFragment) {
            currentFragment.onBackPressed()
        } else if (++backPressCount == 2) {
            moveTaskToBack(true)
            backPressCount = 0
        } else {
            Utilities.showToast(getString(R.string.go_back_to_close))

            object : CountDownTimer(5_000, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    backPressCount = 0
                }
            }.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        permissionHelper = LocationServices.getFusedLocationProviderClient(this)
        setContentView(R.layout.main_activity)

        // With the light-status-bar flag, dark status-bar icons are requested and both the status
        // bar and the window background use the background colour.
        if (context.resources.getBoolean(R.bool.homePageStatusBarLight)) {
            val window = window
            val background: Drawable? = getDrawable(R.color.background)
            val decor = window.decorView
            var systemUiVisibility: Int = decor.systemUiVisibility
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decor.systemUiVisibility = systemUiVisibility
            window.statusBarColor = getColor(R.color.background)
            window.setBackgroundDrawable(background)
        }
        Utilities.initActivity(this)
        val navigationBar = findViewById<NavigationBar>(R.id.navigationBar)!!
        navigationBar.activity = this
        // Icon order is home, search, favorites, profile.
        navigationBar.icons = listOf(
            navigationBar.findViewById<ImageView>(R.id.homeButtonImage)!!,
            navigationBar.findViewById<ImageView>(R.id.searchImage)!!,
            navigationBar.findViewById<ImageView>(R.id.favoritesImage)!!,
            navigationBar.findViewById<ImageView>(R.id.profileImage)!!
        )
        navigationBar.updateCartBadge()
        navigationBar.refreshIcons()
        // Update app if necessary.
        if (!ContextExtensions.isAppUpdateDisabled(this)) {
            // Update info is fetched asynchronously; ActivityListener with code 1 receives it when
            // the fetch succeeds.
            appUpdateManager.appUpdateInfo.addOnSuccessListener(ActivityListener(this, 1))
        }
        // Listen to recent orders refresh.
        model().recentOrders.observe(this, SavedCardsStateObserver(this))
        // Show/hide nav bar or login layout.
        if (!Utilities.isLoggedIn()) {
            findViewById<NavigationBar>(R.id.navigationBar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.loginLayout).visibility = View.VISIBLE
            findViewById<SupportButtonsCustomView>(R.id.feedbackBtnLayout).visibility =
                View.VISIBLE
        } else {
            findViewById<NavigationBar>(R.id.navigationBar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.loginLayout).visibility = View.GONE
            findViewById<SupportButtonsCustomView>(R.id.feedbackBtnLayout).visibility = View.GONE
        }

        // Every creation, including re-creation, opens a fresh HomeFragment.
        navigator.openFragment(this, HomeFragment())

        // Report the advertising id when tracking is enabled
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (isFinishing) {
                    return@launch
                }
                if (!cartManager.isTrackingEnabled()) {
                    return@launch
                }
                val advertisingIdInfo: AdvertisingIdClient.Info? = AdvertisingIdClient.getAdvertisingIdInfo(context)
                var advertisingId: String? = advertisingIdInfo?.id
                if (advertisingId == null) {
                    advertisingId = Adjust.getAdid()
                }
                if (advertisingId == null) {
                    return@launch
                }
                Api.getInstance().updateAdvertisingId(advertisingId)
            } catch (e: Throwable) {
                AppLog.error("Cannot get advertisingId: $e")
            }
        }
    }

    /**
     * Undoes the registrations made in onResume, keeping the two lifecycle methods paired.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(chatUnreadReceiver)
        unregisterReceiver(orderReceiver)
    }

    /**
     * Request 7 leads to the camera: once granted, the camera intent opens directly if camera
     * permission is already held, otherwise camera permission is requested under code 3. A grant
     * for code 3 opens the same intent. Denials and empty results do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            7 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val status = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
                    if (status == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(Utilities.getCameraIntent(this), 0)
                    } else {
                        ActivityCompat.requestPermissions(this, arrayOf("android.permission.CAMERA"), 3)
                    }
                }
            }
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(Utilities.getCameraIntent(this), 0)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recent orders are reloaded on every return to the screen, before the receivers start
        // listening.
        refreshActiveOrders(null)
        registerReceiver(orderReceiver, IntentFilter("UPDATE_ORDER"))
        registerReceiver(orderReceiver, IntentFilter("VIEW_ORDER"))
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(chatUnreadReceiver,
                        IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated")
                )
        backPressCount = 0
        // "clearAll" is a one-shot flag: it is reset to false before the cart is cleared and
        // navigation refreshed, so this runs once per setting.
        if (getPrefBoolean("clearAll")) {
            savePref("clearAll", false)
            cartManager.clearCart(true)
            Navigator.getInstance().refreshNavigation(this)
        }

        // Retried on every resume so a link held back earlier, for example before login or
        // legal-age confirmation, is handled once those conditions hold.
        consumeDifferedLink(null)

        // After a Drop-in return this waits resumeDelayMillis first; then any non-blank stored
        // order reference opens ProcessPaymentActivity.
        lifecycleScope.launchWhenStarted {
            if (paymentReturned) {
                delay(resumeDelayMillis)
                paymentReturned = false
            }
            checkForPendingPayments { orderReference ->
                if (!orderReference.isNullOrBlank()) {
                    val intent = Intent(context, ProcessPaymentActivity::class.java)
                    intent.putExtra("orderReference", orderReference)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here and removal in onStop mean bus events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshActiveOrders(event: AppEvents.RefreshOrdersEvent? = null) {
        if (Utilities.isLoggedIn()) {
            if (resources.getBoolean(R.bool.showRecentOrdersTab)) {
                model().loadRecentOrders(50)
            } else {
                model().loadRecentOrders(5)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun repeatOrder(event: AppEvents.RepeatOrderEvent) {
        // The cart is emptied first, so even when the service check below fails the old cart is
        // gone.
        cartManager.clearCart(true)
        val currentService: ServiceObject? = cartManager.getCurrentService()
        if (currentService == null) {
            Utilities.showAlert(getString(R.string.service_not_found),
                    getString(R.string.service_not_found_description))
            return
        }
        val order = event.order
        // The legal-age prompt is needed if any order line maps to a catalog item that requires
        // legal age; unknown products count as not requiring it.
        val legalAge = order.items.any {
            val menuItemObject = cartManager.itemsById[it.uidProduct]
            menuItemObject?.requiresLegalAge ?: false
        }
        if (legalAge)
            // Confirming stores the legal-age flag in memory and in LocalStorage before the items
            // are added; analytics are sent only when items were actually added.
            Navigator.getInstance().confirmLegalAge(this) {
                cartManager.isLegalAge = true
                LocalStorage.instance().putValue("isLegalAge", true)
                addOrderItemsToCart(order, currentService)?.let {
                    MarketplaceApplication.getAnalytics().hitGoodysAnalytics(
                        FirebaseEvent.orderRepeated(
                            ListExtensions.toAnalyticsItems(it)
                    ))
                }
            }
        else
            addOrderItemsToCart(order, currentService)?.let {
                MarketplaceApplication.getAnalytics().hitGoodysAnalytics(
                    FirebaseEvent.orderRepeated(
                        ListExtensions.toAnalyticsItems(it)
                ))
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startPayment(event: AppEvents.StartPaymentEvent) {
        // The payment data is kept on the checkout session before any network call, so the
        // handlers below can reach it.
        CheckoutSession.getInstance().paymentData = event.paymentData
        // Converts the total to minor units; for example 12.99 becomes 1299. Without a current
        // service the currency falls back to "EUR".
        val amount = (CartManager.getInstance().orderTotal * 100).roundToInt()
        val currentService: ServiceObject? = CartManager.getInstance().getCurrentService()
        val currency = currentService?.currency?.iso ?: "EUR"
        Utilities.startLoading()
        // A non-blank pending reference resumes that payment in ProcessPaymentActivity instead of
        // starting a new one; otherwise payment methods are requested with one handler for errors
        // and one for the received methods.
        checkForPendingPayments { orderReference ->
            if (!orderReference.isNullOrBlank()) {
                val intent = Intent(context, ProcessPaymentActivity::class.java)
                intent.putExtra("orderReference", orderReference)
                startActivity(intent)
            } else {
                Api.getInstance().getAdyenPayments(
                    amount,
                    currency,
                    ContextExtensions.getShopperLocale(this),
                    AdyenPaymentsCallback(event, amount, currency),
                    AdyenDropInCallback(event, amount, currency, this)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(e: AppEvents.CartUpdatedEvent) {
        // Refreshes only the cart badge on the navigation bar.
        findViewById<NavigationBar>(R.id.navigationBar)!!.updateCartBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBar(event: AppEvents.UpdateNavBarEvent) {
        // Logged-out users never get the bar back, whatever the event asks.
        if (!Utilities.isLoggedIn()) {
            findViewById<NavigationBar>(R.id.navigationBar).visibility = View.GONE
            return
        }
        // Showing slides the bar back to translation 0 over 200 ms. Hiding moves it 220 pixels
        // further down from wherever it is, since translationYBy is relative, and runs
        // ActivityRunnable when the animation ends.
        if (event.show) {
            findViewById<NavigationBar>(R.id.navigationBar).visibility = View.VISIBLE
            findViewById<NavigationBar>(R.id.navigationBar).animate().translationY(0f)
                    .setDuration(200L)
                    .setInterpolator(AccelerateInterpolator())
        } else {
            findViewById<NavigationBar>(R.id.navigationBar).animate().translationYBy(220f)
                    .withEndAction(ActivityRunnable(this, 0))
                    .setDuration(200L)
                    .setInterpolator(AccelerateInterpolator())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBarColor(event: AppEvents.NavBarColorRefreshEvent) {
        Navigator.getInstance().refreshNavigation(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBarText(event: AppEvents.UpdateNavBarTextEvent) {
        // Text changes apply only while the login layout is showing, which is the logged-out state
        // set up in onCreate.
        if (findViewById<LinearLayout>(R.id.loginLayout)?.visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.text)?.text = event.text

            findViewById<Button>(R.id.loginButton)?.text = event.buttonText
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewEvent(event: AppEvents.ViewBannerEvent) {
        // The click is logged with the banner's id, title and position before the banner screen
        // opens.
        MarketplaceApplication.getAnalytics().hitGoodysAnalytics(AnalyticsEvents.custom("Banner Clicked",
                AnalyticsHelperConst(event.banner.id, event.banner.title,
                    event.position)))
        val navigator = Navigator.getInstance()
        val bannerData = event.banner
        val fragment = BannerFragment()
        val bundle = Bundle()
        // BannerFragment gets the banner as JSON under the "bannerData" argument.
        bundle.putString("bannerData", Gson().toJson(bannerData))
        fragment.arguments = bundle
        navigator.openFragment(this, fragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewOrderEvent(event: AppEvents.ViewOrderEvent) {
        // Reached from the VIEW_ORDER broadcast and from any other poster of ViewOrderEvent.
        Navigator.getInstance().openOrder(this, event.orderUid, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBarColor(event: AppEvents.NavBarColorEvent) {
        findViewById<NavigationBar>(R.id.navigationBar).updateColor(event.color)
    }

    /** Brings the bottom bar up to date with the screen just shown: tab icons and cart count. */
    fun updateToolbar() {
        // Returns silently when the layout has no navigation bar.
        val bar = findViewById<NavigationBar>(R.id.navigationBar) ?: return
        bar.updateTabIcons()
        bar.updateTotalItems()
    }

    override fun getScreenName(): String {
        return "Main"
    }

    companion object {
        /** The id of the order notifications' summary. */
        const val placeholderCode = 1

        @JvmStatic
        fun getAdyenClientKey(activity: MainActivity): String = activity.adyenClientKey
    }
}
