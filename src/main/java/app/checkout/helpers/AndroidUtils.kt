/*
 * Helpers for the checkout code that read device, package, network and locale state from an
 * Android Context and turn X.509 certificate data into lists. The certificate path runs in two
 * steps: toCertificateList checks a JSON array and wraps each Base64 string, then
 * toX509Certificates decodes each entry through parseX509Certificate. getCountryCode feeds
 * isStoreCountry, and fromContext forwards to getAppVersionName. The object holds no state of its
 * own, so the methods can be called in any order.
 */
package app.checkout.helpers

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.telephony.TelephonyManager
import c1.w_2
import com.dravirel.getgoodys.pojos.UserInfo
import com.firebase.ui.auth.R
import com.briberel.analyst.trackers.sift.models.App
import dk.m_2
import ij.f_2
import app.cart.CartManager
import app.catalog.StoreCountry
import w1.c_2
import kotlinx.coroutines.CoroutineScope
import yj.s1_2
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteOrder
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.ParseException
import java.util.LinkedList

object AndroidUtils {

    @Throws(ParseException::class)
    fun toX509Certificates(encodedCerts: List<q5.a_2?>?): List<X509Certificate>? {
        if (encodedCerts == null) {
            return null
        }
        val certificateList = LinkedList<X509Certificate>()

        for (i in encodedCerts.indices) {

            if (encodedCerts[i] == null) {
                continue
            }

            val encodedCert = encodedCerts[i]!!

            val derBytes = encodedCert.a()

            var x509Cert: X509Certificate? = null

            try {
                x509Cert = parseX509Certificate(derBytes)
            } catch (e: CertificateException) {
                // Ignore, see below
            }

            if (x509Cert == null) {
                throw ParseException("Invalid X.509 certificate at position $i", 0)
            }

            certificateList.add(x509Cert)
        }

        return certificateList
    }

    /**
     * Two bundles count as the same page when their page and page-size extras match, with -1
     * standing for a missing extra. A null bundle matches only one that has neither extra. Being
     * the same instance, including both being null, returns true at once.
     */
    fun isSamePageRequest(previousQuery: Bundle?, query: Bundle?): Boolean {
        if (previousQuery === query) return true

        return if (previousQuery == null) {
            query!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    query.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        } else if (query == null) {
            previousQuery.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    previousQuery.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        } else {
            previousQuery.getInt("android.media.browse.extra.PAGE", -1) ==
                    query.getInt("android.media.browse.extra.PAGE", -1) &&
                    previousQuery.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                    query.getInt("android.media.browse.extra.PAGE_SIZE", -1)
        }
    }

    /**
     * Writes the short class name, then '{' and the identity hash in hex, for example
     * "Foo{1b6d3586". No closing brace is written here. Null writes the word null.
     */
    fun appendObjectDescription(obj: Any?, builder: StringBuilder) {
        if (obj == null) {
            builder.append("null")
        } else {
            // Append class name (simplified)
            var className = obj.javaClass.simpleName

            // Anonymous classes have an empty simple name, so the class name after its last dot is
            // used instead.
            if (className.isEmpty()) {
                className = obj.javaClass.name
                val lastDot = className.lastIndexOf('.')
                if (lastDot > 0) {
                    className = className.substring(lastDot + 1)
                }
            }

            builder.append(className)

            // Append identity hash code in hexadecimal format
            builder.append('{').append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }

    /**
     * Returns PERMISSION_DENIED, PERMISSION_GRANTED or -2. The manifest-level check runs first,
     * then the app-op check.
     */
    fun checkPermissionAppOp(context: Context, permission: String): Int {
        // Get the process ID and user ID for the caller
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName
        // Check the basic permission (system-level)
        val basicPermissionCheck = context.checkPermission(permission, pid, uid)
        if (basicPermissionCheck == PackageManager.PERMISSION_DENIED) {
            return basicPermissionCheck // Permission is explicitly denied
        }
        // Map the permission string to the AppOpsManager operation string
        val appOpsPermission = AppOpsManager.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED // No op needed for this permission
        // If packageName is null, attempt to retrieve the package name using the UID
        if (packageName == null) {
            val packageManager = context.packageManager
            val packages = packageManager.getPackagesForUid(uid)
            if (packages != null && packages.isNotEmpty()) {
                packageName = packages[0] // Use the first associated package name
            } else {
                return PackageManager.PERMISSION_DENIED // No package is associated with the UID
            }
        }
        // Use AppOpsManager to check the operation mode for the specific app op
        val appOpsManager = context.getSystemService(AppOpsManager::class.java)!!
        // Any mode other than MODE_ALLOWED, such as ignored or errored, is reported as -2 rather
        // than PERMISSION_DENIED.
        val appOpsResult = appOpsManager.noteProxyOpNoThrow(appOpsPermission, packageName)
        if (appOpsResult != AppOpsManager.MODE_ALLOWED) {
            return -2 // Operation is denied by AppOpsManager
        }
        // If all checks pass, return PERMISSION_GRANTED
        return PackageManager.PERMISSION_GRANTED
    }

    /**
     * Combines build properties, the app_name string and the stored user language with fixed
     * platform and version values, in the order the App constructor takes them.
     */
    fun buildAppInfo(context: Context): App {
        val versionSDK: String = Build.VERSION.SDK_INT.toString()
        val manufacturerSDK: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        val appName: String = context.getString(R.string.app_name)
        val language: String = UserInfo.language
        return App(
            "android",
            versionSDK,
            manufacturerSDK,
            model,
            appName,
            "15.26(239)",
            language
        )
    }

    @JvmStatic
    fun getCountryCode(context: Context): String? {
        val storedStoreCountry = CartManager.getInstance().firstService?.countryIso
        if (storedStoreCountry != null) {
            return storedStoreCountry.uppercase()
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return if (telephonyManager != null) {
            if (!telephonyManager.simCountryIso.isNullOrBlank()) {
                telephonyManager.simCountryIso
            } else {
                telephonyManager.networkCountryIso
            }
        } else {
            null
        }
    }

    fun getIpAddressString(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION") val ipInt = wifiManager.connectionInfo.ipAddress
        val bigIntegerIpAddress = BigInteger.valueOf(
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN)
                Integer.reverseBytes(ipInt).toLong()
            else
                ipInt.toLong()
        )
        return try {
            // The address is built from the BigInteger's minimal byte array. If that array is not
            // a valid address length, the UnknownHostException is caught and null is returned.
            InetAddress.getByAddress(bigIntegerIpAddress.toByteArray()).hostAddress
        } catch (e: UnknownHostException) {
            null
        }
    }

    /** getAppVersionName under the name the saved-cards callback calls. */
    fun fromContext(context: Context): String? = getAppVersionName(context)

    fun getAppVersionName(context: Context): String? {
        // The flag value 1 is passed to getPackageInfo, and only versionName is read from the
        // result.
        return context.packageManager.getPackageInfo(context.packageName, 1).versionName
    }

    /**
     * Reuses the scope stored under the JOB_KEY tag, so repeated calls for one viewModel return
     * the same scope once one is stored.
     */
    fun getViewModelScope(viewModel: w_2): CoroutineScope {
        val key = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
        // Check if the scope has already been created
        val existingScope = viewModel.getTag<CoroutineScope?>(key)
        if (existingScope != null) {
            return existingScope
        }
        // If not, create a new scope on a fresh job with the immediate main dispatcher and store it
        val newScope = c1.b_2(f_2.a_2.a_3.d(s1_2(null), m_2.a.F()))
        // The result is whatever setTagIfAbsent returns, not newScope itself.
        return viewModel.setTagIfAbsent(key, newScope)
    }

    /**
     * The country code is upper-cased and compared with the enum constant name, so "gb" matches
     * only a constant named GB. A null or blank code gives false.
     */
    fun isStoreCountry(context: Context, storeCountry: StoreCountry): Boolean {
        val supportedStoreCountry = getCountryCode(context)

        return if (!supportedStoreCountry.isNullOrBlank()) {
            supportedStoreCountry.uppercase() == storeCountry.name
        } else {
            false
        }
    }

    fun isDebuggable(context: Context): Boolean {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }

    fun isFeatureSupported(feature: String): Boolean {
        val webViewFeature = c_2.getFeature(feature)
        // True if either of the two support flags reported for the feature is set.
        return webViewFeature.isSupportedByFramework || webViewFeature.isSupportedByWebView
    }

    @JvmStatic
    fun parseUri(src: String?): Uri? {
        // Null, empty and whitespace-only strings give null. Any other string is parsed as given,
        // without trimming.
        return if (src == null || src.trim().isEmpty()) {
            null
        } else {
            Uri.parse(src)
        }
    }

    @Throws(ParseException::class)
    fun toCertificateList(jsonArray: i5.a_2?): List<q5.a_2?>? {
        if (jsonArray == null) {
            return null
        }

        val certificateList = LinkedList<q5.a_2>()

        for (i in jsonArray.indices) {
            if (jsonArray[i] == null) {
                throw ParseException("The X.509 certificate at position $i must not be null", 0)
            }
            if (jsonArray[i] !is String) {
                throw ParseException(
                    "The X.509 certificate at position $i must be encoded as a Base64 string", 0
                )
            }
            certificateList.add(q5.a_2(jsonArray[i].toString()))
        }
        return certificateList
    }

    /**
     * Parses an X.509 certificate from DER-encoded bytes.
     *
     * @param derEncodedBytes The DER-encoded bytes.
     *
     * @return The X.509 certificate, `null` if the provided bytes
     * were `null`.
     *
     * @throws CertificateException If the certificate couldn't be
     * parsed.
     */
    @Throws(CertificateException::class)
    fun parseX509Certificate(derEncodedBytes: ByteArray?): X509Certificate? {
        // Empty input also returns null, so callers see an empty array the same way as a missing
        // one.
        if (derEncodedBytes == null || derEncodedBytes.isEmpty()) return null

        // A new CertificateFactory is obtained on each call.
        val certFact = CertificateFactory.getInstance("X.509")

        val cert = certFact.generateCertificate(ByteArrayInputStream(derEncodedBytes))
        // The factory may yield another Certificate subtype, which is rejected so that callers
        // only ever receive X509Certificate.
        if (cert !is X509Certificate) {
            throw CertificateException("Not a X.509 certificate: " + cert.type)
        }
        return cert
    }
}
