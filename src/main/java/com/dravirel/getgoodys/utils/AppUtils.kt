package com.dravirel.getgoodys.utils

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import kotlin.math.roundToInt

/**
 * The old app's shared helpers: text checks and conversions the old screens, adapters and pojos
 * call statically.
 */
object AppUtils {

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
