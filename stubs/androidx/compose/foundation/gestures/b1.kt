// Stand-in for androidx.compose.foundation.gestures.b1, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (c: write one Int value with its adapter, then the next field's name), handing on to the real Apollo 3 API.
package androidx.compose.foundation.gestures

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object b1 {
    @JvmStatic
    fun c(value: Int, adapter: Adapter<Int>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
