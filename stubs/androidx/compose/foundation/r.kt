// Stand-in for androidx.compose.foundation.r, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (g: write one Long value with its adapter, then the next field's name), handing on to the real Apollo 3 API.
package androidx.compose.foundation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object r {
    @JvmStatic
    fun g(value: Long, adapter: Adapter<Long>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
