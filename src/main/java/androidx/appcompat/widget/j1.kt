/*
 * Static helpers for Compose node setup, string building, JSON array writing and integer-to-name
 * lookups, plus a listener that hands a reported exception to bo.app.n1.h. In a, four values go to
 * j2.w, each with its own composer and setter, before composer1.h() runs and updaterComposer is
 * wrapped in n2. In d, the list check runs before beginArray, and the caller then receives the
 * list's iterator. The name lookups e, f and g return the literal "null" for any unlisted value.
 */
package androidx.appcompat.widget

import androidx.compose.foundation.text.j2
import androidx.compose.runtime.n2
import androidx.compose.ui.node.f.a.a
import androidx.compose.ui.node.f.a.b
import androidx.compose.ui.node.f.a.c
import androidx.compose.ui.node.f.a.e
import androidx.compose.ui.platform.u2
import com.google.android.gms.tasks.g
import java.io.IOException

class j1 : g {

	companion object {

		@JvmStatic
		fun a(
			composer1: androidx.compose.runtime.j,
			measurePolicy: androidx.compose.ui.layout.c0,
			setMeasurePolicy: c,
			composer2: androidx.compose.runtime.j,
			density: androidx.compose.ui.unit.c,
			setDensity: a,
			composer3: androidx.compose.runtime.j,
			layoutDirection: androidx.compose.ui.unit.k,
			setLayoutDirection: b,
			composer4: androidx.compose.runtime.j,
			viewConfiguration: u2,
			setViewConfiguration: e,
			updaterComposer: androidx.compose.runtime.j,
		): n2<*> {

			// These four calls run in this fixed order, each using the composer passed with that
			// value, which need not be the same object.
			j2.w(composer1, measurePolicy, setMeasurePolicy)
			j2.w(composer2, density, setDensity)
			j2.w(composer3, layoutDirection, setLayoutDirection)
			j2.w(composer4, viewConfiguration, setViewConfiguration)

			// Runs only after all four values have been passed, and only on composer1.
			composer1.h()

			return n2(updaterComposer)
		}

		@JvmStatic
		fun b(message: String?, nodeCount: Int, label: String?): StringBuilder {
			// A null message or label is appended as "null". The builder is returned, not a
			// string, so callers can keep appending to it.
			return StringBuilder()
				.append(message)
				.append(nodeCount)
				.append(label)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun d(
			list: List<*>?,
			paramName: String,
			json: com.apollographql.apollo3.api.json.JsonWriter,
		): Iterator<*> {
			// If this check on list throws, json.beginArray() is never called.
			kotlin.jvm.internal.l.f(list, paramName)
			json.beginArray()
			// The iterator is returned after the array is opened, so elements are written by the
			// caller.
			return list!!.iterator()
		}

		@JvmStatic
		fun e(value: Int): String = when (value) {
			1 -> "UNKNOWN"
			2 -> "HORIZONTAL_DIMENSION"
			3 -> "VERTICAL_DIMENSION"
			4 -> "LEFT"
			5 -> "RIGHT"
			6 -> "TOP"
			7 -> "BOTTOM"
			8 -> "BASELINE"
			else -> "null"
		}

		@JvmStatic
		fun f(value: Int): String = when (value) {
			1 -> "OK"
			2 -> "TRANSIENT_ERROR"
			3 -> "FATAL_ERROR"
			4 -> "INVALID_PAYLOAD"
			else -> "null"
		}

		@JvmStatic
		fun g(value: Int): String = when (value) {
			1 -> "CHARTER"
			2 -> "EXPRESS"
			else -> "null"
		}
	}

	override fun c(exception: Exception) {
		// Each exception is forwarded unchanged.
		bo.app.n1.h(exception)
	}
}
