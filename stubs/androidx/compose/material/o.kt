// Stand-in for androidx.compose.material.o, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (b: write one value with its adapter, then the next field's name), handing on to the real Apollo 3 API.
package androidx.compose.material

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object o {
    @JvmStatic
    fun <T> b(value: T, adapter: Adapter<T>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
