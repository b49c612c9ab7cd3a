/*
 * Runs the app's entry screen. On create it consumes stored flags, sets up Freshchat and token
 * callbacks, and then sends the user to language selection, location permission and sign-in, or
 * straight to the credibility check. checkCredibility is the common exit: a valid user is
 * identified to analytics, Crashlytics, Branch and Sift, and openMainScreen then starts
 * MainActivity and finishes this one, while an invalid user is handed to UserSessionManager. The
 * activity is registered with EventBus only between onStart and onStop, so posted CredibilityCheck
 * events rerun the check only while it is started. Every Branch session init or reinit also
 * triggers the check.
 */
package com.dravirel.getgoodys.activities

import app.analytics.UserProfile
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.catalog.BaseActivity2
import app.cart.AppEvents
import app.cart.CartManager
import cart.UserSessionManager
import clicks.ContainerClickListener
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.pojos.CredibilityResponseBean
import com.dravirel.getgoodys.pojos.DifferedLink
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.getEmail
import com.dravirel.getgoodys.pojos.getName
import com.dravirel.getgoodys.pojos.getPhone
import com.dravirel.getgoodys.pojos.getPushToken
import com.dravirel.getgoodys.pojos.getUid
import com.dravirel.getgoodys.pojos.isSubscribe
import com.dravirel.getgoodys.pojos.setId
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import com.dravirel.getgoodys.utils.AppUtils
import com.firebase.ui.auth.AuthMethodPickerLayout
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatImageLoader
import com.freshchat.consumer.sdk.j.af_2
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import data.AppViewModel
import app.productlist2.PreferencesHelper
import app.analytics2.EventFactory
import app.analytics2.ShoppingStartSource
import app.analytics2.ShoppingStarted
import helpers.AppResources
import helpers.StoreHelper
import hotchemi.android.rate.AppRate
import io.branch.referral.Branch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.Callback
import app.callback.UiActionRunnable
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.Dialogs
import popup.ListPopup
import siftscience.android.Sift
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Declared open so subclasses can reuse the entry flow. cartManager and context are not declared
 * here; they come through BaseActivity2.
 */
open class BaseActivity : BaseActivity2() {

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Results launched through it go to onSignInResult, not to
     * onActivityResult.
     */
    private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { res ->
        this.onSignInResult(res)
    }


    /**
     * Lets a visitor continue without signing in: OK runs the same credibility check a signed-in
     * user gets. The view argument is not read.
     */
    fun browseApp(view: View?) {
        val dialog = Dialogs(this@BaseActivity, Dialogs.DEFAULT_STYLE)
        dialog.setMessage(AppViewModel.browseMessage(this@BaseActivity))
        dialog.positiveButton.text = context.getString(R.string.label_ok)
        dialog.negativeButton.text = context.getString(R.string.cancel)

        dialog.setOnPositiveClick {
            checkCredibility(null)
        }
        dialog.show()
    }

    /**
     * Ensures the Freshchat setup in onCreate runs at most once per activity instance. It is
     * separate from cartManager.isFreshchatEnabled, which is the flag initFreshchat checks.
     */
    private var freshChatInitialized = false

    /**
     * Called directly with null and also delivered on the main thread for each posted
     * CredibilityCheck. The failure callback is empty, so a failed request leaves the screen as it
     * is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkCredibility(event: AppEvents.CredibilityCheck? = null) {
        Api.getInstance().checkCredibility(this, true, { response: CredibilityResponseBean? ->
            checkNotNull(cartManager)

            if (UserInfo.isValid()) {
                MarketplaceApplication.analytics().identify(UserProfile(UserInfo.getUid()).apply {
                    subscribed = UserInfo.isSubscribe()
                })
                initFreshchat()

                // Crashlytics gets the uid and name only for a logged-in user, while Branch and
                // Sift below receive the uid for any valid user.
                if (AppUtils.isLoggedIn()) {
                    FirebaseCrashlytics.getInstance().setUserId(UserInfo.getUid())
                    FirebaseCrashlytics.getInstance().setCustomKey("name", UserInfo.getName())
                }

                Branch.getInstance().setIdentity(UserInfo.getUid())
                Sift.setUserId(UserInfo.getUid())
                // Must stay last, because openMainScreen finishes this activity.
                openMainScreen()
            } else {
                UserSessionManager.getInstance().handleInvalidUser(this)
            }
        }, {})
    }

    /**
     * Takes the link from one of two sources. The first is a hierarchical data URI, whose host or
     * first path segment names the DifferedLinkType. For a URL with host order and the single path
     * segment 42, the type is ORDER and the id is 42. With two or more segments, the first gives
     * the type and the second gives the id.
     */
    fun readDeepLink() {
        val intent = intent
        var differedLink: DifferedLink? = null
        if (intent.data != null && intent.data!!.isHierarchical && intent.dataString != null) {
            val stringBuilder = intent.dataString!!

            try {
                // toHttpUrl accepts only http and https URLs. Any other scheme throws here and
                // ends in the catch below.
                val url = stringBuilder.toHttpUrl()

                if (url.host.isNotEmpty()) {
                    differedLink = if (url.pathSegments.size == 1) {
                        DifferedLink(DifferedLink.DifferedLinkType.valueOf(url.host.uppercase()))
                            .apply { setId(url.pathSegments[0]) }
                    } else {
                        DifferedLink(DifferedLink.DifferedLinkType.valueOf(url.pathSegments[0].uppercase()))
                            .apply { setId(url.pathSegments[1]) }
                    }
                }

                // When no link was built, requireNotNull throws and the catch clears the link. The
                // query parameters fill the optional display fields and are null when absent.
                requireNotNull(differedLink).run {
                    title = url.queryParameter("title")
                    text = url.queryParameter("description")
                    imageUrl = url.queryParameter("imageUrl")
                    promoCode = url.queryParameter("promoCode")
                    actionLabel = url.queryParameter("actionLabel")
                    actionUrl = url.queryParameter("url")
                }

            } catch (e: Exception) {
                // An unknown type name makes valueOf throw, and that also lands here. The null is
                // then written to cartManager, which replaces any link stored earlier.
                differedLink = null
                timber.log.Timber.e(e, "Could not parse deep link = $stringBuilder.")
            }
            cartManager.differedLink = differedLink

        } else {
            // The second source is notification extras. Only type "20" creates an ORDER link, with
            // the id from the "data" extra, which may be null. Any other type leaves
            // cartManager.differedLink untouched.
            val type: String? = intent.getStringExtra("type")
            val id: String? = intent.getStringExtra("data")

            if (type != null) {
                if (type == "20") {
                    differedLink = DifferedLink(DifferedLink.DifferedLinkType.ORDER)
                        .apply { setId(id) }
                    cartManager.differedLink = differedLink
                }
            }
        }
    }

    /**
     * Returns at once after a successful run because of cartManager.isFreshchatEnabled. When
     * either key resource is empty it also returns, but without setting the flag, so a later call
     * tries again.
     */
    fun initFreshchat() {
        if (cartManager.isFreshchatEnabled) {
            return
        }

        val freshId = getString(R.string.FRESH_CHAT_APP_ID)
        val freshKeys = getString(R.string.FRESH_CHAT_KEY)

        if (AppUtils.isEmpty(freshKeys) || AppUtils.isEmpty(freshId)) return

        // Initialize freshchat with the given app id and app key
        val config = FreshchatConfig(freshId, freshKeys)

        val domain = getString(R.string.freshchat_url)
        if (!domain.isBlank())
            config.setDomain(domain)

        val imageLoader: FreshchatImageLoader = af_2.aw(applicationContext)!!
        Freshchat.setImageLoader(imageLoader)

        Freshchat.getInstance(applicationContext).init(config)
        // The flag is set straight after init, before the user profile is attached.
        cartManager.isFreshchatEnabled = true
        val phone = UserInfo.getPhone()
        val phoneUtil = PhoneNumberUtil.getInstance()
        var normalizedPhone = ""
        try {
            // Parsing with an empty region succeeds only for numbers written with a leading +. For
            // example, a number starting with +44 gives the country code 44. On a parse failure
            // normalizedPhone keeps its initial value, and the raw phone is still sent.
            val number = phoneUtil.parse(phone, "")
            normalizedPhone = number.countryCode.toString()
        } catch (e: NumberParseException) {
            e.message
        }

        // Update the user profile information tied to an installed instance of the app.
        val freshchatUser =
            Freshchat.getInstance(applicationContext).user
        freshchatUser.setFirstName(UserInfo.getName())
            .setEmail(UserInfo.getEmail())
            .setPhone(normalizedPhone, phone)
        // LinkedHashMap keeps these fixed properties in insertion order.
        val profileProperties: MutableMap<String, String> = LinkedHashMap()
        profileProperties["device"] = "ANDROID"
        profileProperties["channel"] = "MARKETPLACE"
        profileProperties["medium"] = "MOBILE APP"

        val freshChat = Freshchat.getInstance(applicationContext)
        freshChat.setUser(freshchatUser)
        freshChat.setUserProperties(profileProperties)

        // The push token is sent only when it is not empty.
        if (AppUtils.notEmpty(UserInfo.getPushToken())) {
            freshChat.setPushRegistrationToken(UserInfo.getPushToken())
        }
    }

    /**
     * Hides the splash content while the picker is shown. Each provider is added only when its
     * boolean resource is on and is bound to its button in auth_login_screen. If none is enabled,
     * the method returns before launching, and the content stays invisible.
     */
    fun showAuthPicker(orderOnLogin: Boolean) {
        findViewById<LinearLayout>(R.id.content).visibility = View.INVISIBLE

        val selectedProviders = ArrayList<AuthUI.IdpConfig>()

        val builder = AuthMethodPickerLayout.Builder(R.layout.auth_login_screen)

        if (resources.getBoolean(R.bool.loginWithPhone)) {
            val provider = if (resources.getBoolean(R.bool.showDefaultCountryCode)) {


                // Scheduled only in the default country code branch. A second later it runs the
                // check, but only if the user is logged in by then and the activity is neither
                // finishing nor destroyed.
                Handler().postDelayed({
                    if (AppUtils.isLoggedIn() && !isFinishing && !isDestroyed) {
                        checkCredibility(null)
                    }
                }, 1000)

                AuthUI.IdpConfig.PhoneBuilder()
                    .setDefaultCountryIso(resources.getString(R.string.defaultCountryISO))
                    .build()
            } else {
                AuthUI.IdpConfig.PhoneBuilder().build()
            }
            selectedProviders.add(provider)

            builder.setPhoneButtonId(R.id.phoneButton)
        }
        if (resources.getBoolean(R.bool.loginWithFacebook)) {
            val provider = AuthUI.IdpConfig.FacebookBuilder().build()
            selectedProviders.add(provider)
            builder.setFacebookButtonId(R.id.facebookButton)
        }
        if (resources.getBoolean(R.bool.loginWithGoogle)) {
            val provider = AuthUI.IdpConfig.GoogleBuilder().build()
            selectedProviders.add(provider)
            builder.setGoogleButtonId(R.id.googleButton)
        }

        if (selectedProviders.isEmpty()) {
            return
        }

        // Runs on the IO dispatcher inside lifecycleScope, so destroying the activity cancels it.
        // It runs alongside the picker launch below and records BrowseMode when orderOnLogin is
        // true, otherwise LaunchScreen.
        lifecycleScope.launch(Dispatchers.IO) {
            val trackerService = MarketplaceApplication.analytics()
            trackerService.identify(UserProfile(UserInfo.getUid()).apply {
                subscribed = UserInfo.isSubscribe()
            })

            val storeLocation = StoreHelper.getStoreLocation(this@BaseActivity)
            trackerService.track(
                EventFactory.create(
                    "Activation Started",
                    ShoppingStarted(
                        storeLocation.id,
                        storeLocation.name,
                        if (orderOnLogin) ShoppingStartSource.BrowseMode else ShoppingStartSource.LaunchScreen
                    )
                )
            )
        }

        AuthUI.IdpConfig.FacebookBuilder().build()

        val signInIntentBuilder = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAuthMethodPickerLayout(builder.build())
            .setAvailableProviders(selectedProviders)
            .setIsSmartLockEnabled(resources.getBoolean(R.bool.enableSmartLock))
            .setLogo(R.drawable.ic_renvanor_logo)
            .setTheme(R.style.FireBaseUiTheme)

        val signInIntent = signInIntentBuilder.build()

        signInLauncher.launch(signInIntent)
    }


    /**
     * For request code 2030, success runs the credibility check. Any other result code shows the
     * splash content again so the user is not left on a blank screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_SIGN_IN == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                checkCredibility(null)
            } else{
                val contentView = findViewById<LinearLayout>(R.id.content)
                contentView?.visibility = View.VISIBLE
            }
        }


    }


    /**
     * The two location codes tell onRequestPermissionsResult which step to run next, the auth
     * picker or the main screen.
     */
    companion object {
        const val NO_FLAG = 0
        private const val RC_LOCATION_PERMISSION = 111
        private const val RC_LOCATION_FORCE_PERMISSION = 222
        private const val REQUEST_CODE_SIGN_IN = 2030
    }

    /**
     * Returns true when the caller may continue at once. If the permission is denied but the
     * "permission" preference is set, the user was asked before, so true is returned without
     * asking again. If it is not granted, a request goes out, false is returned, and the flow
     * resumes in onRequestPermissionsResult: code 111 when orderOnLogin is true, 222 otherwise.
     */
    fun checkLocationPermission(orderOnLogin: Boolean): Boolean {
        val permission: String = PreferencesHelper.instance().getString("permission")
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED && !AppUtils.isEmpty(permission)
        ) {
            return true
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                if (orderOnLogin) RC_LOCATION_PERMISSION else RC_LOCATION_FORCE_PERMISSION
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both codes save the marker whatever grantResults hold, so a denied user is not asked
        // again on later runs.
        if (requestCode == RC_LOCATION_PERMISSION) {
            saveString("permission", "permission")
            showAuthPicker(true)
        } else if (requestCode == RC_LOCATION_FORCE_PERMISSION) {
            saveString("permission", "permission")
            openMainScreen()
        }
    }


    /**
     * Rating monitoring starts with zero install days, zero launches and a seven day remind
     * interval. Any exception in it is swallowed so it cannot stop the navigation.
     */
    fun openMainScreen() {
        try {
            if (resources.getBoolean(R.bool.showAppRating)) {
                AppRate.with(this)
                    .setInstallDays(0)
                    .setLaunchTimes(0)
                    .setRemindInterval(7)
                    .setShowLaterButton(true)
                    .setDebug(false)
                    .monitor()
            }
        } catch (ignored: Exception) {

        }

        // Sets a global flag on CartManager before MainActivity starts.
        CartManager.debugMode = true
        startActivity(
            Intent(context, MainActivity::class.java))
        // Finishing here removes the splash screen from the back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity)
        var preferencesHelper = PreferencesHelper.instance()
        // The reset flag is cleared before resetData runs, so the reset happens only once per
        // setting of the flag.
        val isReset2: Boolean = preferencesHelper.getBoolean("isReset")
        if (isReset2) {
            preferencesHelper.save("isReset", false)
            AppResources.resetData(applicationContext, true)
        }

        // is_splash_1 flips on every create.
        val splashImage: Boolean = preferencesHelper.getBoolean("is_splash_1")
        if (splashImage) {
            findViewById<ImageView>(R.id.backgroundImage).setImageResource(R.drawable.splash_image)
            preferencesHelper.save("is_splash_1", false)
        } else {
            findViewById<ImageView>(R.id.backgroundImage).setImageResource(R.drawable.splash_image)
            preferencesHelper.save("is_splash_1", true)
        }

        val decorView = window.decorView
        // Immersive flags hide the status and navigation bars and lay the content out behind them.
        val uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        decorView.systemUiVisibility = uiOptions

        if (!freshChatInitialized) {
            freshChatInitialized = true

            val freshId = getString(R.string.FRESH_CHAT_APP_ID)
            val freshKeys = getString(R.string.FRESH_CHAT_KEY)

            // This setup does not set cartManager.isFreshchatEnabled, so the later initFreshchat
            // call still runs its own init and attaches the user profile.
            if (!AppUtils.isEmpty(freshKeys) && !AppUtils.isEmpty(freshId)) {
                // Initialize freshchat with the given app id and app key
                val config = FreshchatConfig(freshId, freshKeys)

                val domain = getString(R.string.freshchat_url)
                if (!domain.isBlank())
                    config.setDomain(domain)

                val imageLoader: FreshchatImageLoader = af_2.aw(applicationContext)!!
                Freshchat.setImageLoader(imageLoader)

                Freshchat.getInstance(applicationContext).init(config)
            }
        }
        // Firebase is initialized before the installation token is requested. getToken(true)
        // forces a fresh token, and Callback receives the task result.
        FirebaseApp.initializeApp(context)
        FirebaseInstallations.getInstance()
            .getToken(true)
            .addOnCompleteListener(Callback(this@BaseActivity))
        // A promo stored as JSON is restored into cartManager before any screen reads it.
        val promoCode = PreferencesHelper.instance().getString("promoCode")
        if (promoCode != null) {
            cartManager.promo = Gson().fromJson(promoCode, PromoResultBean::class.java)
        }

        // The "login" extra skips language selection, initFreshchat and the messaging token. If a
        // permission request is pending, the flow continues later in onRequestPermissionsResult
        // with code 111, which also opens the picker.
        if (intent.getBooleanExtra("login", false)) {
            if (!checkLocationPermission(true)) {
                return
            }
            showAuthPicker(true)
            return
        }

        // The popup appears only when the feature resource is on, no language has been chosen yet,
        // and more than one language is listed. It cannot be cancelled, and a selection restarts
        // the app, so the early return skips the rest of the setup.
        if (getResources().getBoolean(R.bool.choseLanguageOnStart)) {
            val context: Context = getContext()
            if (!PreferencesHelper.instance().getBoolean("languageSelected")
                && context.resources.getStringArray(R.array.languages).size > 1
            ) {
                // show language popup
                val onLanguageSelected: (Locale) -> Unit = {
                    AppUtils.restart(this)
                }
                val languages = AppResources.getAvailableLanguages(this)
                val popup =
                    ListPopup<Locale>(this, R.layout.list_popup_item_no_image)
                popup.setCancelable(false)
                popup.setItems(ArrayList(languages), true)
                popup.setTitle(getString(R.string.select_language))
                popup.setOnItemSelected { locale ->
                    popup.dismiss()
                    onLanguageSelected(locale)
                }
                popup.show()

                return
            }
        }
        initFreshchat()
        FirebaseMessaging.getInstance().token.addOnCompleteListener(Callback(this))


        // A logged-in user sees no splash content while the check runs. Anyone else sees it and is
        // identified to analytics under the current uid, with no subscription flag.
        if (AppUtils.isLoggedIn()) {
            findViewById<LinearLayout?>(R.id.content)?.visibility = View.GONE
            checkCredibility(null)
        }
        else {
            findViewById<LinearLayout>(R.id.content)?.visibility = View.VISIBLE

            val trackerService = MarketplaceApplication.analytics()
            trackerService.identify(UserProfile(UserInfo.getUid()))

        }

        if (!AppUtils.isLoggedIn()) {
            val textIconLayout = findViewById<LinearLayout>(R.id.text_icon_layout)
            // post delays the runnable until the layout has been attached.
            textIconLayout.post(UiActionRunnable(this))
        }


        findViewById<Button>(R.id.loginButton).setOnClickListener(ContainerClickListener(this))

    }

    /**
     * Ignores referringParams and error and always reruns the credibility check. Because onStart
     * inits Branch, this fires on every start, not only on referrals.
     */
    private val sessionListener = Branch.BranchReferralInitListener { referringParams, error ->
        checkCredibility(null)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls, including those in readDeepLink, see the new
        // intent before Branch reinitializes its session.
        setIntent(intent)
        val branch = Branch.sessionBuilder(this)
        branch.withCallback(this.sessionListener)
        branch.reInit()
    }

    public override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop. Registering the same subscriber twice
        // makes EventBus throw.
        EventBus.getDefault().register(this)
        val branch = Branch.sessionBuilder(this)
        branch.withCallback(this.sessionListener)
        // The launch intent's data URI is passed so Branch can resolve a link that opened the app.
        branch.withData(getIntent()?.getData())
        branch.init()
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getScreenName(): String {
        return "Base"
    }

}
