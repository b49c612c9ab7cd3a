// Stand-in for the R8-merged helper class androidx.appcompat.widget.j1 (its first-commit file,
// src/main/java/androidx/appcompat/widget/j1.kt, stays out of the build: see README): only d,
// which the GraphQL adapters call to open a JSON array over a list, on the real Apollo JsonWriter.
package androidx.appcompat.widget

import com.apollographql.apollo3.api.json.JsonWriter

class j1 {

	companion object {

		/** A null list throws before the array is begun; else the array is begun and the list's iterator handed back. */
		@JvmStatic
		fun <T> d(list: List<T>?, paramName: String, json: JsonWriter): Iterator<T> {
			if (list == null) throw NullPointerException("Parameter specified as non-null is null: $paramName")
			json.beginArray()
			return list.iterator()
		}
	}
}
