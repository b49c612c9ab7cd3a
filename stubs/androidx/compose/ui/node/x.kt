// Stand-in for androidx.compose.ui.node.x, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (b: write one Boolean value with its adapter, then the next field's name), handing on to the real Apollo 3 API.
package androidx.compose.ui.node

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object x {
    @JvmStatic
    fun b(value: Boolean, adapter: Adapter<Boolean>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
