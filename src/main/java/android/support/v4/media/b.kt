/*
 * Implements a callback that reacts to a failed Smooch logout response, plus a set of static
 * helpers. One helper wraps a CompiledType as a list of non-null items. Several others join
 * strings or finish StringBuilders, and one runs a Compose lambda and then opens two replaceable
 * groups. The rest map 1-based int values to names. For platform and source values, the lower-case
 * mappers throw NullPointerException on unknown input, while their upper-case counterparts return
 * the text "null" instead.
 */
package android.support.v4.media

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledType
import io.smooch.core.SmoochCallback

class b : SmoochCallback {

    /**
     * Only a response whose error is non-null leads to the call on c, which receives the fixed
     * message and the error; successful responses are ignored.
     */
    override fun run(response: SmoochCallback.Response) {
        if(response.error != null) {
            timber.log.a.a_7.c("Smooch logout is failed", response.error)
        }
    }

    companion object {

        @JvmStatic
        fun c(value: CompiledType): CompiledType {
            // NotNull is applied inside List, so a String type becomes a list of non-null strings
            // while the list itself stays nullable.
            return CompiledListType(CompiledNotNullType(value))
        }

        @JvmStatic
        fun d(prefix: String, first: Int, separator: String, second: Int): String {
            // The Int values are appended in decimal, e.g. d("size ", 3, "x", 4) gives "size 3x4".
            return prefix + first + separator + second
        }

        @JvmStatic
        fun e(prefix: String, value: Long): String {
            return prefix + value
        }

        @JvmStatic
        fun f(builder: StringBuilder, value: Float, suffix: Char): String {
            // The passed builder keeps the appended text and the returned string is a snapshot,
            // e.g. builder "w=" with 1.5f and ')' yields "w=1.5)".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun g(builder: StringBuilder, list: List<*>, suffix: Char): String {
            // The list is appended through its toString, so builder "ids=" with listOf(1, 2) and
            // ';' yields "ids=[1, 2];".
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun h(prefix: String): StringBuilder {
            // Returns the builder rather than a string, so it can be finished by f or g.
            return StringBuilder().append(prefix)
        }

        @JvmStatic
        fun i(flags: Int, lambda: (SkippableUpdater<*>, Composer, Int) -> Unit, scope: SkippableUpdater<*>, composer: Composer, first: Int, second: Int) {
            // The lambda gets flags as its Int argument before either group opens, and second is
            // opened inside first, so the groups must be ended second-first.
            lambda(scope, composer, flags)
            composer.startReplaceableGroup(first)
            composer.startReplaceableGroup(second)
        }

        // Maps a 1-based platform value to its lower-case name.
        @JvmStatic
        fun a(value: Int): String {
            // Values outside 1..5, such as 0 or 6, throw NullPointerException instead of returning
            // a default.
            return when (value) {
                1 -> "android"
                2 -> "browser"
                3 -> "ios"
                4 -> "react-native"
                5 -> "flutter"
                else -> throw NullPointerException()
            }
        }

        // Maps a 1-based source value to its serialized name.
        @JvmStatic
        fun b(value: Int): String {
            // For example 2 gives "sampleAPI", while 0 or 3 throws NullPointerException.
            return when (value) {
                1 -> "firebase"
                2 -> "sampleAPI"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun j(value: Int): String {
            // Unlike a and b, unknown values return the four-letter text "null", not a null
            // reference; 3 gives "INT".
            return when (value) {
                1 -> "STRING"
                2 -> "STRING_SET"
                3 -> "INT"
                4 -> "LONG"
                5 -> "FLOAT"
                6 -> "BOOLEAN"
                else -> "null"
            }
        }

        @JvmStatic
        fun k(value: Int): String {
            // Any value other than 1..3 returns the text "null", so 0 does not throw.
            return when (value) {
                1 -> "INITIALIZE"
                2 -> "SWITCH_TO_SOURCE_SERVICE"
                3 -> "DECODE_DATA"
                else -> "null"
            }
        }

        @JvmStatic
        fun l(value: Int): String {
            // Uses the same numbering as a but with upper-case names and underscores, e.g. 4 gives
            // "REACT_NATIVE" here and "react-native" from a.
            return when (value) {
                1 -> "ANDROID"
                2 -> "BROWSER"
                3 -> "IOS"
                4 -> "REACT_NATIVE"
                5 -> "FLUTTER"
                else -> "null"
            }
        }

        @JvmStatic
        fun m(value: Int): String {
            // Pairs with b: 2 gives "SAMPLE_API" here, and out-of-range values return the text
            // "null" rather than throwing.
            return when (value) {
                1 -> "FIREBASE"
                2 -> "SAMPLE_API"
                else -> "null"
            }
        }
    }

}
