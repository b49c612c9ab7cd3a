package com.dravirel.getgoodys.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.Currency
import dialogs.AddressPopup
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.text.Normalizer
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The old app's shared helpers: text checks and conversions the old screens, adapters and pojos
 * call statically, and the loader, messages and alerts shown over the resumed screen (the
 * application registers it for its activities' lifecycle).
 */
object AppUtils : Application.ActivityLifecycleCallbacks {

    /** Where the old app keeps its settings and the signed-in customer (PreferencesHelper's file). */
    private const val PREFERENCES_NAME = "dravirel_preferences"

    private var resumed: WeakReference<Activity>? = null
    private var appContext: Context? = null
    private var loader: ProgressDialog? = null
    private var loadingMessage: String? = null

    /** The token of the customer signed in during this run (the stored one is read otherwise). */
    @JvmField
    var jwtToken: String? = null

    /** The address just created, until it is found among the saved ones. */
    @JvmField
    var pendingAddress: AddressObject? = null

    @JvmField
    var selectedAddress: AddressObject? = null

    /** The one "turn on location" pop-up, reshown rather than stacked. */
    @JvmField
    var gpsDialog: AddressPopup? = null

    /** Date formatter the old screens read (R8 name of Joda-Time's DateTimeFormatter). */
    @JvmField
    val formatter = org.joda.time.format.a_2("dd/MM/yyyy")

    @JvmField
    val dateFormatter = org.joda.time.format.a_2("dd MMM yyyy, HH:mm")

    /** Map zoom of a delivery address and of a picked place. */
    const val mapZoom = 16f
    const val defaultZoom = 16f

    /** The last time the customer touched the app (ms), for the session timeout. */
    @JvmStatic
    var lastUserAction = 0L
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        appContext = activity.applicationContext
    }

    override fun onActivityResumed(activity: Activity) {
        appContext = activity.applicationContext
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
        if (loader?.ownerActivity === activity) hideLoader()
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    private val activity: Activity? get() = resumed?.get()

    private fun prefs(context: Context? = appContext): SharedPreferences? =
        context?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Signed in: the activation stored the customer's login. */
    @JvmStatic
    fun isLoggedIn(): Boolean = prefs()?.getBoolean("login", false) ?: false

    @JvmStatic
    fun onUserAction() {
        lastUserAction = System.currentTimeMillis()
    }

    /** A short message over the resumed screen (a long toast). */
    @JvmStatic
    fun showMessage(message: String?) {
        val context = activity ?: appContext ?: return
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showToast(message: String?) {
        val context = activity ?: appContext ?: return
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** An alert with an OK button over the resumed screen. */
    @JvmStatic
    fun showAlert(title: String?, message: String?) {
        val activity = activity ?: return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun setLoadingMessage(message: String?) {
        loadingMessage = message
        loader?.setMessage(message)
    }

    /** The loader over the resumed screen; one at a time. */
    @JvmStatic
    fun showLoader() {
        val activity = activity ?: return
        if (loader?.isShowing == true) return
        loader = ProgressDialog(activity).apply {
            setOwnerActivity(activity)
            setCancelable(false)
            setMessage(loadingMessage ?: activity.getString(R.string.loader_text))
            show()
        }
    }

    @JvmStatic
    fun hideLoader() {
        loader?.let { if (it.isShowing) it.dismiss() }
        loader = null
        loadingMessage = null
    }

    /** The loader is up over the resumed screen (some request is running). */
    @JvmStatic
    fun isLoading(): Boolean = loader?.isShowing == true

    @JvmStatic
    fun showLoading() = showLoader()

    @JvmStatic
    fun hideLoading() = hideLoader()

    @JvmStatic
    fun showProgress() = showLoader()

    @JvmStatic
    fun hideProgress() = hideLoader()

    @JvmStatic
    fun dismissProgress() = hideLoader()

    @JvmStatic
    fun hideKeyboard() = hideKeyboard(activity)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view: View = activity?.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Reloads the resumed screen (after its data changed). */
    @JvmStatic
    fun refresh() {
        activity?.recreate()
    }

    /**
     * Back on the given screen: a message is shown, the screen reloads when refresh and is closed
     * when finish (clearStack starts it afresh over an emptied stack).
     */
    @JvmStatic
    fun navigate(activity: Activity?, clearStack: Boolean, refresh: Boolean, message: String?, finish: Boolean) {
        if (activity == null) return
        showMessage(message)
        when {
            clearStack -> restart(activity)
            finish -> activity.finish()
            refresh -> activity.recreate()
        }
    }

    /** Starts the app's launch screen again over an emptied stack. */
    @JvmStatic
    fun restart(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: Intent(activity, activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun restartApp(activity: Activity) = restart(activity)

    /** Forgets the signed-in customer (token, login and profile). */
    @JvmStatic
    fun clearSession(context: Context?) {
        jwtToken = null
        prefs(context ?: appContext)?.edit()?.apply {
            for (key in listOf("login", "jwtToken", "uid", "phoneNumber", "fullName", "firstName", "lastName",
                "email", "gender", "birthdate", "authProvider")) remove(key)
        }?.apply()
    }

    @JvmStatic
    fun clearUserData(context: Context?) = clearSession(context)

    @JvmStatic
    fun resetSession() = clearSession(appContext)

    /** Forgets everything the old app stored. */
    @JvmStatic
    fun resetStorage(context: Context?) {
        jwtToken = null
        prefs(context ?: appContext)?.edit()?.clear()?.apply()
    }

    /** Forgets the address chosen in this run. */
    @JvmStatic
    fun reset() {
        pendingAddress = null
        selectedAddress = null
    }

    /** Forgets a deep link waiting for its screen. */
    @JvmStatic
    fun clearPendingLink() {
        prefs()?.edit()?.remove("pendingLink")?.apply()
    }

    @JvmStatic
    fun trackScreen() = onUserAction()

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(): Boolean = isNetworkAvailable()

    private fun flag(id: Int): Boolean = appContext?.resources?.getBoolean(id) ?: false

    @JvmStatic
    fun isServicesMode(): Boolean = flag(R.bool.servicesMode)

    @JvmStatic
    fun isMarketplace(): Boolean = flag(R.bool.isMarketplace)

    @JvmStatic
    fun isTabsEnabled(): Boolean = flag(R.bool.favoritesTabs)

    @JvmStatic
    fun isFavoritesEnabled(): Boolean = flag(R.bool.favoritesEnabled)

    @JvmStatic
    fun canChangeLocation(): Boolean = flag(R.bool.canChangeLocation)

    @JvmStatic
    fun shouldShowHeader(): Boolean = flag(R.bool.showStoreHeader)

    @JvmStatic
    fun shouldShowSubcategoriesButton(): Boolean = flag(R.bool.showSubcategoriesButton)

    @JvmStatic
    fun isRtl(): Boolean =
        (appContext?.resources ?: Resources.getSystem()).configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The old API's server (the app's serverUrl setting; empty when none is set). */
    @JvmStatic
    val serverUrl: String get() = appContext?.getString(R.string.serverUrl).orEmpty()

    /** The old API's root under its server. */
    @JvmStatic
    val baseUrl: String get() = serverUrl + "api/v1/"

    @JvmStatic
    fun getVersionCode(): Long {
        val context = appContext ?: return 0
        return context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    }

    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

    /** The bitmap scaled to the given width, its proportions kept. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, (bitmap.height * width.toFloat() / bitmap.width).roundToInt(), true)

    /** A map pin: the drawable at the given size, tinted with the colour unless it is 0. */
    @JvmStatic
    fun getMarkerBitmap(context: Context?, colorRes: Int, drawableRes: Int, size: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context ?: return null, drawableRes) ?: return null
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, size, size)
        if (colorRes != 0) {
            drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
        }
        drawable.draw(canvas)
        return bitmap
    }

    /** Lower case without accents, for matching names as typed. */
    @JvmStatic
    fun normalize(text: String?): String =
        Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT)

    @JvmStatic
    fun replaceString(text: String?): String = normalize(text)

    @JvmStatic
    fun formatCount(count: Int): String = NumberFormat.getIntegerInstance().format(count)

    @JvmStatic
    fun formatNumber(count: Int): String = formatCount(count)

    /**
     * Money in the store's currency: its ISO code and symbol, without decimals when the currency
     * hides them (or hideDecimals says so); showPlus prefixes positive amounts with "+".
     */
    @JvmStatic
    @JvmOverloads
    fun getCurrencyFormat(
        context: Context?, currency: Currency?, hideDecimals: Boolean? = null, showSymbol: Boolean = true,
        showPlus: Boolean = false
    ): NumberFormat {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        val iso = currency?.iso
        if (!iso.isNullOrEmpty()) {
            runCatching { java.util.Currency.getInstance(iso) }.getOrNull()?.let { format.currency = it }
        }
        if (format is java.text.DecimalFormat) {
            val symbols = format.decimalFormatSymbols
            symbols.currencySymbol = if (showSymbol) currency?.symbol ?: format.currency.symbol else ""
            format.decimalFormatSymbols = symbols
            if (showPlus) format.positivePrefix = "+" + format.positivePrefix
        }
        if (hideDecimals ?: currency?.hideDecimals == true) {
            format.maximumFractionDigits = 0
            format.minimumFractionDigits = 0
        }
        return format
    }

    @JvmStatic
    fun currencyFormatFor(context: Context?, currency: Currency?): NumberFormat = getCurrencyFormat(context, currency)

    @JvmStatic
    fun getCurrencyFormatter(context: Context?, currency: Currency?, showPlus: Boolean): NumberFormat =
        getCurrencyFormat(context, currency, null, true, showPlus)

    /** Format of a price given by the currency's ISO code. */
    @JvmStatic
    fun getNumberFormat(context: Context?, currencyIso: String?, hasDecimals: Boolean?): NumberFormat =
        getCurrencyFormat(context, Currency(iso = currencyIso), hasDecimals == false)

    @JvmStatic
    fun formatPrice(context: Context?, amount: Double?, currency: Currency?, showPlus: Boolean): String =
        getCurrencyFormat(context, currency, null, true, showPlus).format(amount ?: 0.0)

    @JvmStatic
    fun formatCurrency(context: Context?, amount: Double?, currency: Currency?, showPlus: Boolean): String =
        formatPrice(context, amount, currency, showPlus)

    /** The screen that starts the old app is where its loader and messages show from now on. */
    @JvmStatic
    fun initActivity(activity: Activity) {
        appContext = activity.applicationContext
        resumed = WeakReference(activity)
    }

    @JvmStatic
    fun startLoading() = showLoader()

    /** Taking a photo with the camera app. */
    @JvmStatic
    fun getCameraIntent(context: Context?): Intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)

    /** Density-independent pixels to pixels on this device's screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun notEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** Boxed: the cart reads it with booleanValue(). */
    @JvmStatic
    fun isNotBlank(text: String?): Boolean? = !text.isNullOrBlank()

    /** A text worth showing: neither null, blank nor the literal "null". */
    @JvmStatic
    fun isValidString(text: String?): Boolean = !text.isNullOrBlank() && !text.trim().equals("null", ignoreCase = true)

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** A stored preference text as a flag: "true" in any case is true, anything else false. */
    @JvmStatic
    fun toBoolean(value: String?): Boolean = value.toBoolean()

    /** HTML text (the old strings carry <b> and <br>) as styled text; null gives empty text. */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun formatHtml(html: String?): Spanned = fromHtml(html)
}
