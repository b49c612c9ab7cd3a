/*
 * Gathers unrelated helpers into one singleton object that also implements several library
 * callback interfaces. The Compose card, vector attribute tables, consent answers and network-info
 * serializer stand alone, and the binary searches, hex helpers and empty arrays are pure utilities
 * with no shared state. Serialization name lookup is linked: k calls j, which on a miss builds the
 * alternative-name map with h once and stores it in the Json instance's schema cache under the key
 * k_2. Both timeout functions, o and p, hand a TimeoutCoroutine to n, which arms the timer and
 * runs the block; p differs only in turning its own timeout into null.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE"
)

package androidx.collection

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.readAny
import com.datadog.android.core.model.NetworkInfo
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.privacy.TrackingConsentProviderCallback
import com.dravirel.getgoodys.R
import com.google.android.gms.internal.measurement.s9
import com.google.android.gms.measurement.internal.l1
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.renvanor.customer.uicore.theme.LocalThemeColors
import io.renvanor.libraries.thejungle.foundation.LocalSpacing
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.unboxState
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.DescriptorSchemaCache
import kotlinx.serialization.json.internal.o
import kotlinx.serialization.json.internal.schemaCache
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A singleton, so the interface overrides below (b, a, zza, c, serialize) keep no per-instance
 * state, and every field is a shared constant.
 */
object c : com.bumptech.glide.manager.k, com.datadog.android.core.internal.persistence.h<Any>,
    com.datadog.android.core.internal.privacy.a, com.google.android.gms.measurement.internal.j1 {

    /**
     * Box draws its children in order, so the background image is drawn first and both texts sit
     * on top of it. The whole full-width card is the click target for navigateToReferral.
     */
    @Composable
    fun d(
        modifier: Modifier = Modifier,
        referralCode: String,
        referralDescription: String,
        navigateToReferral: () -> Unit
    ) {

        Box(modifier = modifier.fillMaxWidth().clickable(onClick = navigateToReferral)) {
            Image(
                painter = painterResource(R.drawable.profile_referral_background),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
            // Modifier order matters here: the outer spacing padding comes before background, so
            // it stays outside the highlight shape, and the later 8.dp padding adds room inside
            // the shape around the code.
            Text(
                text = referralCode,
                modifier = Modifier
                    .padding(LocalSpacing.current.medium)
                    .align(Alignment.TopStart)
                    .background(LocalThemeColors.current.highlightBackground, MaterialTheme.shapes.medium)
                    .padding(8.dp),
                color = LocalThemeColors.current.textColor,
                style = MaterialTheme.typography.h3
            )
            // Pinned to the bottom-start corner with the same outer spacing as the code, so the
            // two texts line up on the left edge.
            Text(
                text = referralDescription,
                modifier = Modifier
                    .padding(LocalSpacing.current.medium)
                    .align(Alignment.BottomStart),
                color = LocalThemeColors.current.textColor,
                style = MaterialTheme.typography.h2
            )
        }
    }

    // Vector attributes
    @JvmField
    val b = IntArray(0)
    /**
     * The position of each id in these arrays is fixed by the array literal, so reordering or
     * inserting entries changes the index at which every later attribute is found.
     */
    @JvmField
    val e_3 = intArrayOf(
        android.R.attr.name,
        android.R.attr.tint,
        android.R.attr.height,
        android.R.attr.width,
        android.R.attr.alpha,
        android.R.attr.autoMirrored,
        android.R.attr.tintMode,
        android.R.attr.viewportWidth,
        android.R.attr.viewportHeight
    )
    @JvmField
    val f_3 = intArrayOf(
        android.R.attr.name,
        android.R.attr.pivotX,
        android.R.attr.pivotY,
        android.R.attr.scaleX,
        android.R.attr.scaleY,
        android.R.attr.rotation,
        android.R.attr.translateX,
        android.R.attr.translateY
    )
    @JvmField
    val g_3 = intArrayOf(
        android.R.attr.name,
        android.R.attr.fillColor,
        android.R.attr.pathData,
        android.R.attr.strokeColor,
        android.R.attr.strokeWidth,
        android.R.attr.trimPathStart,
        android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset,
        android.R.attr.strokeLineCap,
        android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit,
        android.R.attr.strokeAlpha,
        android.R.attr.fillAlpha,
        android.R.attr.fillType
    )
    @JvmField
    val h_3 = intArrayOf(
        android.R.attr.name,
        android.R.attr.pathData
    )

    /**
     * Logs at info level under a fixed tag, so all messages from this helper can be filtered
     * together.
     */
    fun l(message: String) {
        Log.i("🔵 [Pookie]", message)
    }

    /**
     * Consent is answered as granted unconditionally, whatever the user chose.
     */
    override fun b(): TrackingConsent{
        return TrackingConsent.GRANTED
    }

    override fun a(){

    }

    override fun zza(): Any {
        l1.a
        return s9.c.zza().zzk()
    }

    /**
     * The callback is not stored, so this provider never reports a consent change; that matches b,
     * which never changes its answer.
     */
    override fun c(callback: TrackingConsentProviderCallback) {

    }

    /**
     * The cast throws ClassCastException for anything but a NetworkInfo. Connectivity is written
     * every time as its jsonValue, and each nullable field is added only when present, with
     * numbers widened to Long. For example, a null carrier name and a strength of 3 give
     * {"connectivity":…,"strength":3} with no carrier_name key. Gson keeps insertion order, so
     * keys appear in the order written.
     */
    override fun serialize(model: Any): String{
        model as NetworkInfo
        val jsonObject = JsonObject()
        val connectivity = model.connectivity
        jsonObject.add(
            "connectivity",
            JsonPrimitive(connectivity.jsonValue)
        )
        model.carrierName?.let {
            jsonObject.addProperty(
                "carrier_name",
                it
            )
        }
        model.carrierId?.let {
            jsonObject.addProperty(
                "carrier_id",
                it.toLong()
            )
        }
        model.upKbps?.let {
            jsonObject.addProperty(
                "up_kbps",
                it.toLong()
            )
        }
        model.downKbps?.let {
            jsonObject.addProperty(
                "down_kbps",
                it.toLong()
            )
        }
        model.strength?.let {
            jsonObject.addProperty(
                "strength",
                it.toLong()
            )
        }
        model.cellularTechnology?.let {
            jsonObject.addProperty(
                "cellular_technology",
                it
            )
        }
        // asJsonObject on a JsonObject returns the same object, so this is the compact JSON text
        // of what was built above.
        return jsonObject.asJsonObject.toString()
    }

    /**
     * Binary search over the first size entries, which must be sorted ascending. It returns a
     * matching index, or the inverse of the insertion point when there is no match. For [2,5,9]
     * and value 6: mid 1 (5<6) moves low to 2, mid 2 (9>6) moves high to 1, the loop ends, and it
     * returns inv(2) = -3, from which inv gives 2 back. With duplicates, any matching index may be
     * returned; with size 0 it returns -1.
     */
    fun g(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows into the
            // sign bit.
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal > value -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }

    /**
     * Same search as g, but over an IntArray and with the arguments in a different order.
     */
    fun f(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal > value -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }

    // Cache key for the alternative names of a descriptor
    @JvmField
    val k_2 = DescriptorSchemaCache.Key<Map<String, Int>>()

    fun h(descriptor: SerialDescriptor): Map<String, Int> {
        val elementsCount = descriptor.elementsCount
        var map: MutableMap<String, Int>? = null
        for (i in 0 until elementsCount) {
            val jsonNames = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
                ?: continue
            for (alternateName in jsonNames.names) {
                val names = map ?: ConcurrentHashMap<String, Int>(descriptor.elementsCount).also { map = it }
                if (names.containsKey(alternateName)) {
                    throw o(
                        "The suggested name '$alternateName' for property ${descriptor.getElementName(i)}" +
                            " is already one of the names for property " +
                            "${descriptor.getElementName(names.getValue(alternateName))} in $descriptor"
                    )
                }
                names[alternateName] = i
            }
        }
        return map ?: emptyMap()
    }

    /**
     * A primary name wins first. When alternative names are turned off, a miss stays UNKNOWN_NAME.
     * Otherwise the map from h is built on the first miss for this descriptor and reused from the
     * Json instance's schema cache after that.
     */
    fun j(descriptor: SerialDescriptor, json: Json, name: String): Int {
        val index = descriptor.getElementIndex(name)
        if (index != CompositeDecoder.UNKNOWN_NAME) return index // Fast path
        if (!json.configuration.useAlternativeNames) return index

        val schemaCache = json.schemaCache
        var alternativeNames = schemaCache[descriptor, k_2]
        if (alternativeNames == null) {
            alternativeNames = h(descriptor)
            schemaCache[descriptor, k_2] = alternativeNames
        }
        return alternativeNames[name] ?: CompositeDecoder.UNKNOWN_NAME
    }

    /**
     * Same lookup as j, but an unknown name throws. The suffix is appended directly after the
     * quoted name in the message, so callers supply any leading space.
     */
    fun k(descriptor: SerialDescriptor, json: Json, name: String, suffix: String): Int {
        val index = j(descriptor, json, name)
        if (index == CompositeDecoder.UNKNOWN_NAME) throw SerializationException("${descriptor.serialName} does not contain element with name '$name'$suffix")
        return index
    }

    /**
     * Runs the handler on one element. The first failure is wrapped in a new
     * UndeliveredElementException. Later failures are attached as suppressed to prev, so passing
     * the result back in as prev collects every failure in one exception. If the failure is the
     * same throwable already stored as prev's cause, a fresh wrapper is returned in place of prev.
     */
    fun i(block: (Any?) -> Unit, element: Any?, prev: UndeliveredElementException?): UndeliveredElementException? {
        try {
            block(element)
        } catch (ex: Throwable) {
            if (prev == null || prev.cause == ex) return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
            else prev.addSuppressed(ex)
        }

        return prev
    }

    /**
     * Shared zero-length arrays; holding one instance of each avoids allocating a new empty array
     * every time one is needed.
     */
    @JvmField
    val d_3 = arrayOfNulls<Any>(0)
    @JvmField
    val c_3 = LongArray(0)

    /**
     * This field shares its name with the function j; Kotlin tells a property read and a call
     * apart by the call syntax.
     */
    @JvmField
    val j = Symbol("RESUME_TOKEN")

    /**
     * Reads a GraphQL errors array, and a JSON null gives an empty list. In each object, a missing
     * message becomes "", locations and path stay null unless present, extensions is kept only if
     * it reads as a map, and every other key goes into nonStandardFields. For example,
     * {"message":"x","path":["a",0],"foo":1} yields message "x", path ["a",0] and
     * nonStandardFields {"foo":1}.
     */
    fun m(reader: JsonReader): List<Error> {
        if (reader.peek().let { it == JsonReader.Token.NULL }) {
            reader.nextNull()
            return emptyList()
        }
        return buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                var message = ""
                var locations: MutableList<Error.Location>? = null
                var path: MutableList<Any>? = null
                var extensions: Map<String, Any?>? = null
                var nonStandardFields: MutableMap<String, Any?>? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // A null string value also falls back to "", so message is never null.
                    when (val fieldName = reader.nextName()) {
                        "message" -> message = reader.nextString() ?: ""
                        "locations" -> locations =
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull()
                                null
                            } else {
                                mutableListOf<Error.Location>().apply {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        reader.beginObject()
                                        // -1 marks a line or column that the location object did
                                        // not contain.
                                        var line = -1
                                        var column = -1
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "line" -> line = reader.nextInt()
                                                "column" -> column = reader.nextInt()
                                                else -> reader.skipValue()
                                            }
                                        }
                                        reader.endObject()

                                        add(Error.Location(line = line, column = column))
                                    }
                                    reader.endArray()
                                }
                            }

                        "path" -> path =
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull()
                                null
                            } else {
                                mutableListOf<Any>().apply {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        // Numeric path segments become Int list indexes and string
                                        // segments stay as field names, so the path keeps its
                                        // mixed types.
                                        when (reader.peek()) {
                                            JsonReader.Token.STRING -> add(reader.nextString()!!)
                                            JsonReader.Token.NUMBER, JsonReader.Token.LONG -> add(reader.nextInt())
                                            else -> add(reader.nextString()!!)
                                        }
                                    }
                                    reader.endArray()
                                }
                            }

                        "extensions" -> extensions = reader.readAny() as? Map<String, Any?>
                        else -> {
                            // Created on the first unknown key, so errors with only standard keys
                            // keep nonStandardFields as null.
                            nonStandardFields = nonStandardFields ?: mutableMapOf()
                            nonStandardFields[fieldName] = reader.readAny()
                        }
                    }
                }
                // The Error is built from locals reset at the top of each loop pass, so fields
                // never carry over from one error object to the next.
                add(
                    Error(
                        message = message,
                        locations = locations,
                        path = path,
                        extensions = extensions,
                        nonStandardFields = nonStandardFields,
                    ),
                )
                reader.endObject()
            }
            reader.endArray()
        }
    }

    /**
     * Returns a hex digit's value in either case; for example 'b' gives 11 and 'F' gives 15. Any
     * other character throws.
     */
    fun e(char: Char): Int {
        return when (char) {
            in '0'..'9' -> char - '0'
            in 'a'..'f' -> char - 'a' + 10
            in 'A'..'F' -> char - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $char")
        }
    }

    /**
     * Lowercase hex digits, where the index is the nibble value (11 maps to 'b'); it reverses e
     * for lowercase input.
     */
    @JvmField
    val l_3: CharArray = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * A non-positive timeout throws before the block runs at all. Otherwise the caller's
     * continuation is wrapped in a TimeoutCoroutine, and n either returns the block's result at
     * once or suspends the caller.
     */
    suspend fun <T> o(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T {
        if (timeoutMillis <= 0L) throw TimeoutCancellationException("Timed out immediately")
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            n(TimeoutCoroutine(timeoutMillis, uCont), block)
        }
    }
    /**
     * A non-positive timeout returns null without running the block. The coroutine is captured
     * inside the lambda, so the identity check below can tell this call's own timeout apart from
     * one thrown by a nested timeout, which is rethrown.
     */
    suspend fun <T> p(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? {
        if (timeoutMillis <= 0L) return null

        var coroutine: TimeoutCoroutine<T?, T?>? = null
        try {
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                n(TimeoutCoroutine<T?, T?>(timeoutMillis, uCont).also { coroutine = it }, block)
            }
        } catch (e: TimeoutCancellationException) {
            if (e.coroutine === coroutine) {
                return null
            }
            throw e
        }
    }
    fun <U, T : U> n(
        coroutine: TimeoutCoroutine<U, T>,
        block: suspend CoroutineScope.() -> T
    ): Any? {
        // Schedule the timeout and drop it once the coroutine completes
        val handle = coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
        // Disposing the timer handle when the coroutine completes stops a timer from outliving a
        // block that has already finished.
        coroutine.invokeOnCompletion(DisposeOnCompletion(handle))

        // Run the block undispatched; a timeout of this very coroutine yields the block's own result
        val result = try {
            block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        // When the block suspends, the caller suspends too, and completing the coroutine resumes
        // the caller later.
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(result)
        // The block has returned but child coroutines are still running, so the caller stays
        // suspended until they finish.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        return if (state is CompletedExceptionally) {
            val cause = state.cause
            // Any failure other than this coroutine's own timeout is rethrown. On its own timeout,
            // the block's own exception is thrown if it threw; otherwise the value it returned is
            // handed back even though the timer fired.
            if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
            if (result is CompletedExceptionally) throw result.cause
            result
        } else {
            state.unboxState()
        }
    }
}
