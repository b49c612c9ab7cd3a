package app.checkout.helpers

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.LanguageOption
import com.dravirel.getgoodys.pojos.UserInfo
import i5.d_2
import lc.f0_2
import app.logging.AnalyticsLogger as Logger
import app.cart.CartManager
import org.json.JSONObject
import p5.e_2
import p5.f_2
import app.productlist2.PreferencesHelper
import q5.b_2
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.text.ParseException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Parse failures are reported as ParseException with error offset 0; the message names the member
 * or position.
 */
object JoseJsonUtils {
    /**
     * The locale is only changed when the languages array has more than one entry. With a single
     * entry, only the "en" rewrite below happens.
     */
    fun applyDefaultLanguage(context: Context, isNewLanguageAdded: Boolean) {
        // A plain "en" is saved to preferences as "en-GB", while UserInfo.language itself keeps
        // "en".
        if (UserInfo.language == "en") {
            PreferencesHelper.getInstance().putString("my_language", "en-GB")
        }
        val languageArray = context.resources.getStringArray(R.array.languages)
        if (languageArray.size > 1) {
            // Keeps the stored language unless a new language was added. In that case it falls
            // through, and the device default replaces the stored choice.
            if (!UserInfo.language.isNullOrBlank() && !isNewLanguageAdded) {
                // Matching is an exact, case-sensitive comparison with each entry's language tag,
                // e.g. "English,en,GB" gives "en-GB". Each entry needs at least two fields, or
                // parseLocale throws.
                val locale = languageArray
                    .map { it.split(",") }
                    .map { parseLocale(it).second }
                    .firstOrNull { it.toLanguageTag() == UserInfo.language }
                if (locale == null) {
                    Logger.error("Invalid language stored :${UserInfo.language}.")
                }
                Logger.debug("Current app locale = $locale")
                // Assigned even when no entry matched, which leaves the cart locale null.
                CartManager.getInstance().locale = locale
                return
            }
            setAppLocale(context, Locale.getDefault())
        }
    }

    /**
     * Appends the number as text: ("ab", 3) gives "ab3". A zero or negative length calls f0_2.a
     * and returns an empty string.
     */
    fun padPrefix(src: String, prefixLength: Int): String {
        if (prefixLength <= 0) {
            f0_2.a("index out of range for prefix", src)
            return ""
        } else {
            return src + prefixLength
        }
    }

    @Throws(ParseException::class)
    fun parseKeyType(json: d_2): f_2 {
        try {
            return f_2.a(getJsonMember(json, "kty", String::class.java))

        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException raised while reading the key type is rethrown as
            // ParseException with the same message.
            throw ParseException(e.message, 0)
        }
    }

    fun toAsciiBytes(s: String): ByteArray {
        try {
            // Characters outside ASCII are encoded as '?'.
            return s.toByteArray(charset("ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("ASCII not found!", e)
        }
    }

    /**
     * Parses a JWK use (`use`) member
     *
     * @param json The JWK JSON object. Must not be `null`.
     *
     * @return The JWK use, `null` if not specified.
     *
     * @throws ParseException If the JSON object member value couldn't
     * be parsed to a JWK use.
     */
    @Throws(ParseException::class)
    fun parseKeyUse(json: d_2): p5.g_2? {
        // An absent or null "use" gives null. A non-string value throws in getJsonMember.
        val value = getJsonMember(json, "use", String::class.java) ?: return null

        // Known values return the shared instances, blank values are rejected, and any other
        // string gets a new instance.
        if (value == p5.g_2.b.a) {
            return p5.g_2.b

        } else if (value == p5.g_2.c.a) {
            return p5.g_2.c

        } else if (value.trim().isEmpty()) {
            throw ParseException("JWK use value must not be empty or blank", 0)

        } else {
            return p5.g_2(value)
        }
    }
    /**
     * Returns a list of languages from a string array resource.
     * Each string contains comma-separated values: a label, a language
     * code and an optional country code.
     *
     * @param context Represents global information about an application environment. It is an
     *                abstract class whose implementation is provided by the Android system.
     *
     * @return The list of [LanguageOption] built from the label and locale of each entry.
     */
    fun getLanguageOptions(context: Context): ArrayList<LanguageOption> {
        val languageArray = context.resources.getStringArray(R.array.languages)

        // Create a list of LanguageOption objects
        val languageList = ArrayList<LanguageOption>()

        // Kotlin's split with limit 0 keeps trailing empty strings, so "English,en," yields three
        // fields. The trim below drops the trailing ones and leaves ["English", "en"].
        for (s in languageArray) {
            // Split the string by commas
            val split = Regex(",").split(s, 0)

            // Find the last non-empty element to ignore trailing commas
            val lastNonEmpty = split.indexOfLast { it.isNotEmpty() }

            // Create the trimmed list only if there is at least one non-empty element
            val trimmedSplit = if (split.isNotEmpty() && lastNonEmpty >= 0) {
                split.subList(0, lastNonEmpty + 1)
            } else {
                // An entry with no non-empty field becomes an empty list, and parseLocale then
                // throws IndexOutOfBoundsException.
                emptyList()
            }

            // Parse the locale from the trimmed list
            val (label, locale) = JoseJsonUtils.parseLocale(trimmedSplit)

            // Add to the LanguageOption list
            languageList.add(LanguageOption(label, locale))
        }

        return languageList
    }

    /**
     * Parses a JWS or JWE algorithm (`alg`) member.
     *
     * @param json The JWK JSON object. Must not be `null`.
     *
     * @return The JWK algorithm, `null` if not specified.
     */
    @Throws(ParseException::class)
    fun parseAlgorithm(json: d_2): m5.g_2? {
        val value = getJsonMember(json, "alg", String::class.java)
        return if (value != null) m5.g_2(value, null) else null
    }

    /**
     * An absent member gives null. The URI constructor is strict, so a value such as "a b" fails
     * and is rethrown as ParseException.
     */
    @Throws(ParseException::class)
    fun parseUri(json: d_2, name: String): URI? {
        val uri = getJsonMember(json, name, String::class.java) ?: return null

        try {
            return URI(uri)
        } catch (e: URISyntaxException) {
            throw ParseException(e.message, 0)
        }
    }

    /**
     * Parses a locale from the language array.
     *
     * @param split - List of the locale configuration parts: label, language code
     *                and optional country code, formatted as strings.
     * @return [Pair] of the label and the locale.
     */
    fun parseLocale(split: List<String>): Pair<String, Locale> {
        // The list needs at least two elements, or IndexOutOfBoundsException is thrown. A missing
        // or blank third field gives a language-only locale: ["English", "en", "GB"] gives
        // ("English", en_GB), and ["English", "en"] gives ("English", en). Fields are used
        // untrimmed.
        val label = split[0]
        val language = split[1]
        val country: String? = if (split.size >= 3) split[2] else null // country

        // Create a Locale object
        val locale = if (country.isNullOrBlank()) Locale(language) else Locale(language, country)

        return Pair(label, locale)
    }

    /**
     * Returns the locale of the stored user language, given as
     * a language code optionally followed by `-` and a country code.
     */
    fun getCurrentLocale(): Locale {
        // "en-GB" gives Locale("en", "GB"). Parts after the second are ignored, and an empty
        // language gives Locale("").
        val currentLocale = UserInfo.language.split("-").toTypedArray()
        return if (currentLocale.size == 1) {
            Locale(currentLocale[0])
        } else {
            Locale(currentLocale[0], currentLocale[1])
        }
    }

    @Throws(ParseException::class)
    fun parseStringList(json: d_2, name: String): List<String?>? {
        val array = getJsonObject(json, name)
            ?: return null

        try {
            // Copying into a String array raises ArrayStoreException for any non-string element,
            // which is reported as ParseException naming the key. Null elements are kept.
            return Arrays.asList(*array.toArray(arrayOfNulls<String>(0)))
        } catch (e: ArrayStoreException) {
            throw ParseException(
                "JSON object member with key \"$name\" is not an array of strings",
                0
            )
        }
    }

    /**
     * Returns true if and only if the subsection of the specified
     * array beginning at position `indexOfSource` with length
     * `match.length` is *equal to* the target array.
     *
     * @param source        The array to be searched.
     * @param match         The subarray to be searched for.
     * @param indexOfSource The start index of the target array.
     *
     * @return true if an equal subsection is found.
     */
    fun regionMatches(source: ByteArray, match: ByteArray, indexOfSource: Int): Boolean {
        // The bounds check comes first so the loop never reads past the end of source. Example:
        // source [1, 2, 3] matches [2, 3] at index 1 but not at index 2. An empty match is true
        // for any index up to source.size.
        if (indexOfSource + match.size > source.size)
            return false

        for (i in match.indices) {
            if (source[indexOfSource + i] != match[i]) {
                return false
            }
        }
        return true
    }

    fun hasSingleActivity(context: Context, intent: Intent): Boolean {
        // Flags 0 includes activities outside the default category. Zero matches and several
        // matches both give false.
        val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
        return resolveInfoList.size == 1
    }

    /**
     * Parses a Base64-encoded JSON object member.
     *
     * @param json The JSON object to parse. Must not be `null`.
     * @param name The JSON object member name.
     *
     * @return The Base64-encoded JSON object member representation,
     * `null` if the member is not specified or its value is `null`.
     *
     * @throws ParseException If the member value parsing failed.
     */
    @Throws(ParseException::class)
    fun parseBase64Value(json: d_2, name: String): b_2? {

        val value = getJsonMember(json, name, String::class.java) ?: return null

        // Only the string type is checked; the value is wrapped as it is.
        return b_2(value)
    }

    /**
     * Interleaves two Strings, character by character, and returns the
     * resulting String.
     *
     * @param in The first String. Its length must be equal to the length
     * of the second String or exceed it by one.
     * @param tz The second String.
     *
     * @throws IllegalArgumentException If the first String is shorter than
     * the second one or longer by more than one character.
     *
     * @return A String constructed of the two input Strings,
     * interleaved.
     */
    fun interleave(`in`: String, tz: String): String {
        // The first string leads: ("abc", "12") gives "a1b2c", and ("ab", "12") gives "a1b2".
        val lengthDiff = `in`.length - tz.length

        if (lengthDiff < 0 || lengthDiff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }

        val sb = StringBuilder(`in`.length + tz.length)

        for (i in 0..<`in`.length) {
            sb.append(`in`[i])

            if (tz.length > i) {
                sb.append(tz[i])
            }
        }
        return sb.toString()
    }
    /**
     * Looks for the nearest parent implementing [WithHint] and copies its hint
     * to the [EditorInfo] when the editor info has no hint yet.
     *
     * @param target      The original target InputConnection.
     * @param editorInfo  The editor info to enrich.
     * @param initialView The initial view used to retrieve parents from.
     */
    fun setHintFromParent(
        target: InputConnection?, editorInfo: EditorInfo, initialView: View
    ): InputConnection? {
        // An existing hint is never overwritten, and a null target returns without touching
        // editorInfo.
        if (target == null || editorInfo.hintText != null) {
            return target
        }
        var currentView = initialView.parent
        // Stops at the first ancestor implementing WithHint, or when the parent chain reaches a
        // non-View such as the view root.
        while (currentView is View) {
            if (currentView is WithHint) {
                editorInfo.hintText = (currentView as WithHint).hint
                break
            }
            currentView = currentView.getParent()
        }
        return target
    }

    fun optStringOrDefault(jsonObject: JSONObject, key: String, defValue: String?): String? {
        // isNull is true for a missing key and for JSON null, so both give defValue instead of the
        // text "null". Other values are converted to text, e.g. 5 gives "5".
        return if (jsonObject.isNull(key)) {
            defValue
        } else jsonObject.optString(key, defValue)

    }

    fun setAppLocale(context: Context, locale: Locale) {
        val languageTag = locale.toLanguageTag()
        PreferencesHelper.getInstance().putString("my_language", languageTag)
        // Copied so that the context's current configuration object is not modified.
        val configuration: Configuration = Configuration(context.resources.configuration)
        val resources: Resources = context.resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // API 24 itself takes the legacy branch, since the test is strictly greater than N. On
        // that branch the shared Resources are updated in place with the current display metrics.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, displayMetrics)
        } else {
            configuration.locale = locale
            resources.updateConfiguration(configuration, displayMetrics)
        }

    }

    /**
     * Gets a JSON object member value.
     *
     * @param json The JSON object to get the member from. Must not be
     * `null`.
     * @param name The name of the JSON object member. Must not be
     * `null`.
     * @param cls  The value class. Must not be `null`.
     *
     * @return The value of the JSON object member.
     *
     * @throws ParseException If the value is not of the expected class.
     */
    @Throws(ParseException::class)
    fun <T : Any> getJsonMember(json: d_2, name: String, cls: Class<T>): T? {
        // An absent member and an explicit null both give null. The type test uses the runtime
        // class with no conversion, so asking for String on a numeric member throws
        // ParseException.
        if (json[name] == null) {
            return null
        }

        val o: Any? = json[name]

        if (!cls.isAssignableFrom(o!!.javaClass)) {
            throw ParseException(
                "Unexpected type of JSON object member with key \"$name\"",
                0
            )
        }
        @Suppress("UNCHECKED_CAST") return o as T
    }

    /**
     * Returns `true` if the supplied string is non-empty and has a
     * length exactly `len`.
     *
     * @param s   The String to be tested.
     * @param len The specified length.
     *
     * @return `true` if the string is non-empty and has a length
     * exactly `len`.
     */
    fun isNonEmptyWithLength(s: String, len: Int): Boolean {
        // A len of 0 therefore never matches.
        return !s.isNullOrEmpty() && s.length == len
    }

    /**
     * Tests a string for matching an specified length.
     *
     * @param s        The String to be tested.
     * @param len      The specified length.
     * @param required If `true` the string must be exactly of the
     * required length size. If `false` the string may be
     * empty or have a length of `len`.
     *
     * @return `true` to indicate a match, `false` otherwise.
     */
    fun matchesLength(s: String, len: Int, required: Boolean): Boolean {
        // With required false, an empty string matches any len: for len 3, "" gives true and "ab"
        // gives false.
        return if (required) s.length == len else isEmptyOrExactLength(s, len)
    }

    /**
     * Returns `true` if the supplied string is empty or has a
     * length at most `len`.
     *
     * @param s   The String to be tested.
     * @param len The upper length limit (inclusive).
     *
     * @return `true` if the string is empty or has a length at
     * most `len`.
     */
    fun isEmptyOrAtMost(s: String, len: Int): Boolean {
        // The empty test only matters for a negative len, where "" still passes. Gives the same
        // result as isEmptyOrMaxLength for every input.
        return s.isEmpty() || s.length <= len
    }

    /**
     * Returns `true` if the supplied string is empty or has a
     * length exactly `len`.
     *
     * @param s   The String to be tested.
     * @param len The specified length.
     *
     * @return `true` if the string is empty or has a length
     * exactly `len`.
     */
    fun isEmptyOrExactLength(s: String, len: Int): Boolean {
        return s.isEmpty() || s.length == len
    }

    /**
     * Parses a JWK operations (`key_ops`) member.
     *
     * @param json The JWK JSON object. Must not be `null`.
     *
     * @return The key operations, `null` if not specified.
     *
     * @throws ParseException If the JSON object member value couldn't
     * be parsed to a set of JWK operations.
     */
    @Throws(ParseException::class)
    fun parseKeyOps(json: d_2): Set<e_2?>? {
        // Non-string elements already fail in parseStringList.
        return e_2.a(parseStringList(json, "key_ops"))
    }

    /**
     * Returns `true` if the supplied string is empty or has a
     * length at most `len`.
     *
     * @param s   The String to be tested.
     * @param len The upper length limit (inclusive).
     *
     * @return `true` if the string is empty or has a length at
     * most `len`.
     */
    fun isEmptyOrMaxLength(s: String, len: Int): Boolean {
        return s.isEmpty() || s.length <= len
    }

    /**
     * Clamps an `int` into a floor and ceiling range.
     *
     * @param value The `int` to clamp.
     * @param floor The floor limit.
     * @param ceil  The ceiling limit.
     *
     * @return The intersecting floor, ceiling or original value.
     */
    fun clamp(value: Int, floor: Int, ceil: Int): Int {
        // Assumes floor <= ceil. Otherwise floor is tested first, so clamp(7, 10, 5) returns 10
        // and clamp(12, 10, 5) returns 5.
        if (value < floor) return floor
        if (value > ceil) return ceil
        return value
    }

    /**
     * Gets a JSON array member value.
     *
     * @param json The JSON object to get the member from. Must not be
     * `null`.
     * @param name The name of the JSON object member. Must not be
     * `null`.
     *
     * @return The value of the JSON object member.
     */
    @Throws(ParseException::class)
    fun getJsonObject(json: d_2, name: String): i5.a_2? {
        // Any other member type throws ParseException.
        return getJsonMember(json, name, i5.a_2::class.java)
    }
    @Throws(ParseException::class)
    fun parseX5c(json: d_2): List<q5.a_2?>? {
        val x5cString = getJsonObject(json, "x5c")
        val x5c = AndroidUtils.toCertificateList(x5cString)

        // An empty "x5c" is reported as null, the same as an absent one. A null or non-string
        // entry throws.
        return if (x5c != null && x5c.isEmpty()) null else x5c
    }
}
