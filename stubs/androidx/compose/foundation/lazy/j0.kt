// Stand-in for androidx.compose.foundation.lazy.j0, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (c: read a nullable list with the adapter; d: read an enum's raw string), handing on to the real Apollo 3 API.
package androidx.compose.foundation.lazy

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object j0 {
    @JvmStatic
    fun <T> c(adapter: Adapter<T>, reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<T>? =
        adapter.list().nullable().fromJson(reader, customScalarAdapters)

    @JvmStatic
    fun d(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String): String =
        reader.nextString()!!
}
