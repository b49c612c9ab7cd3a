/*
 * Implements callbacks for several interfaces in one class that has no fields. Among them, one
 * encodes a messaging report into a byte array, one reads the installer package name, and one sets
 * a static flag on a restrictive-data-filter class when enabled. Others return a task built from
 * null, ignore exceptions, read JSON through a serialization helper, or supply a config parser.
 * The companion holds static helpers that combine Compose modifiers, apply node setters through
 * updater calls, finish StringBuilders, set system bar colours, and map between 1-based ints and
 * names. The lower-case and index mappers throw NullPointerException on unknown input, while the
 * upper-case name mappers return the text "null".
 */
package android.support.v4.media.session

import android.content.Context
import android.util.JsonReader

import androidx.compose.foundation.text.j2
import androidx.compose.runtime.i
import androidx.compose.runtime.j
import androidx.compose.runtime.n2
import androidx.compose.ui.layout.c0
import androidx.compose.ui.platform.u2

import coil.c

import com.apollographql.apollo3.api.p
import com.facebook.internal.m
import com.google.android.datatransport.e
import com.google.android.datatransport.h
import com.google.android.gms.tasks.k
import com.google.crypto.tink.internal.b
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.t
import com.google.firebase.platforminfo.f
import com.optimizely.ab.config.parser.ConfigParser
import com.optimizely.ab.config.parser.DefaultConfigParser

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Holds no fields, so its methods share no state across the interfaces it implements.
 */
class a : c.b, m.a, h, b.a, f.a, com.google.firebase.crashlytics.internal.model.serialization.a.a_2, e, k, DefaultConfigParser.ParserSupplier {

    /**
     * The input must be the reporting message type; anything else makes the cast throw
     * ClassCastException.
     */
    override fun apply(input: Any?): Any {
        val message: com.google.firebase.messaging.reporting.b = input as com.google.firebase.messaging.reporting.b
        val messagingClientEventExtensionEncoder: com.google.firebase.encoders.proto.h = t.a_7
        val outputStream = ByteArrayOutputStream()
        // An IOException from encoding is swallowed, so the caller gets whatever bytes were
        // written before the failure, possibly an empty array.
        try {
            messagingClientEventExtensionEncoder.a(message, outputStream)
        } catch (ignored: IOException) {
        }
        return outputStream.toByteArray()
    }

    override fun d(context: Context): String {
        // getInstallerPackageName returns null when no installer is recorded, as for a sideloaded
        // app, and that case yields an empty string.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)

        return if (installerPackageName != null) {
            FirebaseCommonRegistrar.b(installerPackageName)
        } else {
            ""
        }
    }

    override fun e(enabled: Boolean) {
        // Acts only when enabled is true and crashshield's a.b check on the filter class returns
        // false; enabled set to false leaves everything untouched.
        if (enabled && !com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.restrictivedatafilter.a::class.java)) {
            try {
                // The static flag is set before a_7.b() runs; if either step throws, the Throwable
                // is passed to crashshield's a.a with the class instead of propagating.
                com.facebook.appevents.restrictivedatafilter.a.b = true
                com.facebook.appevents.restrictivedatafilter.a.a_7.b()
            } catch (throwable: Throwable) {
                com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.restrictivedatafilter.a::class.java, throwable)
            }
        }
    }

    override fun then(input: Any?): com.google.android.gms.tasks.l<Void?> {
        // The input is ignored, so every call produces its result from null.
        return com.google.android.gms.tasks.o.e(null)
    }

    override fun a(e: Exception) {
        //no-op
    }

    override fun c(reader: JsonReader): Any {
        // Delegates all reading to the static b, so this instance adds no parsing state.
        return com.google.firebase.crashlytics.internal.model.serialization.a.b(reader)
    }

    override fun get(): ConfigParser {
        return DefaultConfigParser.ConfigParserSupplier.a()
    }

    companion object {

        @JvmStatic
        fun b(modifier: androidx.compose.ui.h, other: androidx.compose.ui.h): androidx.compose.ui.h {
            // Uses reference inequality against h.a.b: when other is that exact instance, modifier
            // is returned unchanged, e.g. b(m, h.a.b) returns m itself.
            return if (other !== androidx.compose.ui.h.a.b) androidx.compose.ui.c(modifier, other) else modifier
        }

        @JvmStatic
        fun i(
            composer: i,
            first: i,
            firstValue: c0,
            firstSetter: androidx.compose.ui.node.f.a.c,
            second: i,
            secondValue: androidx.compose.ui.unit.c,
            secondSetter: androidx.compose.ui.node.f.a.a,
            third: i,
            thirdValue: androidx.compose.ui.unit.k,
            thirdSetter: androidx.compose.ui.node.f.a.b,
            fourth: i,
            fourthValue: u2,
            fourthSetter: androidx.compose.ui.node.f.a.e,
            updaterComposer: i
        ): n2<*> {
            // s() comes before the four setter calls and h() after them, and the setters run in
            // order from first to fourth; the returned n2 wraps updaterComposer, not composer.
            composer.s()
            j2.w(first, firstValue, firstSetter)
            j2.w(second, secondValue, secondSetter)
            j2.w(third, thirdValue, thirdSetter)
            j2.w(fourth, fourthValue, fourthSetter)
            composer.h()
            return n2<Any?>(updaterComposer)
        }

        @JvmStatic
        fun j(composer: j, value: u2, setter: androidx.compose.ui.node.f.a.e, updaterComposer: j): n2<*> {
            // Unlike i, this makes no s() call first; it applies only the one setter and then
            // calls h().
            j2.w(composer, value, setter)
            composer.h()
            return n2<Any?>(updaterComposer)
        }

        @JvmStatic
        fun k(builder: StringBuilder, value: Long, suffix: String): String {
            // Follows the same finishing pattern as f in b.kt but with a Long and a String suffix,
            // e.g. builder "t=" with 250 and "ms" gives "t=250ms".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun l(name: String, value: p): List<*> {
            return com.facebook.internal.security.b.M(com.apollographql.apollo3.api.g(name, value))
        }

        @JvmStatic
        fun n(controller: com.google.accompanist.systemuicontroller.b, color: Long) {
            // The second argument is true only when J0(color) exceeds 0.5f, so a result of exactly
            // 0.5f gives false.
            controller.a(color, androidx.activity.p.J0(color) > 0.5f, true, com.google.accompanist.systemuicontroller.c.b)
        }

        @JvmStatic
        fun o(controller: com.google.accompanist.systemuicontroller.b, color: Long, enabled: Boolean) {
            // Unlike n, the caller passes enabled directly instead of having it derived from
            // color.
            controller.b(color, enabled, com.google.accompanist.systemuicontroller.c.b)
        }

        // Maps a 1-based connectivity value to its serialized name.
        @JvmStatic
        fun f(value: Int): String {
            // Values outside 1..3 throw NullPointerException; r gives the upper-case names for the
            // same numbering.
            return when (value) {
                1 -> "connected"
                2 -> "not_connected"
                3 -> "maybe"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun g(value: Int): String {
            // Only 1 is accepted, and any other value, including 0, throws before a name is
            // returned.
            if (value != 1) {
                throw NullPointerException()
            }
            return "AES256_SIV"
        }

        // Maps a 1-based value to its 0-based index; the last value maps to -1.
        @JvmStatic
        fun h(value: Int): Int {
            // For example 3 gives 2 and 6 gives -1, while 0 or 7 throws NullPointerException.
            return when (value) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> -1
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun m(value: Int): String {
            // Six names cover 1..6, so 6 gives "UNRECOGNIZED" and 7 throws NullPointerException.
            return when (value) {
                1 -> "UNKNOWN_KEYMATERIAL"
                2 -> "SYMMETRIC"
                3 -> "ASYMMETRIC_PRIVATE"
                4 -> "ASYMMETRIC_PUBLIC"
                5 -> "REMOTE"
                6 -> "UNRECOGNIZED"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun p(value: Int): String {
            // Anything but 1 or 2 returns the text "null", so a null check cannot tell an unknown
            // value from a name.
            return when (value) {
                1 -> "EXPONENTIAL"
                2 -> "LINEAR"
                else -> "null"
            }
        }

        @JvmStatic
        fun q(value: Int): String {
            // Six stages numbered 1..6, so 4 gives "SOURCE" and 0 gives "null".
            return when (value) {
                1 -> "INITIALIZE"
                2 -> "RESOURCE_CACHE"
                3 -> "DATA_CACHE"
                4 -> "SOURCE"
                5 -> "ENCODE"
                6 -> "FINISHED"
                else -> "null"
            }
        }

        @JvmStatic
        fun r(value: Int): String {
            // Inverse of s for 1..3, so r(s("MAYBE")) gives "MAYBE"; the "null" text for unknown
            // ints would be rejected by s with IllegalArgumentException.
            return when (value) {
                1 -> "CONNECTED"
                2 -> "NOT_CONNECTED"
                3 -> "MAYBE"
                else -> "null"
            }
        }

        @JvmStatic
        fun s(name: String?): Int {
            // Null is rejected before any matching, with a NullPointerException that carries a
            // message; names outside the three exact upper-case strings, including "maybe", throw
            // IllegalArgumentException naming the value.
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when (name) {
                "CONNECTED" -> 1
                "NOT_CONNECTED" -> 2
                "MAYBE" -> 3
                else -> throw IllegalArgumentException("No enum constant com.datadog.android.rum.model.ErrorEvent.Status.$name")
            }
        }
    }
}
