// Stand-in for androidx.appcompat.view.f, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (b: write one Double value with its adapter, then the next field's name), handing on to the real Apollo 3 API.
package androidx.appcompat.view

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object f {
    @JvmStatic
    fun b(value: Double, adapter: Adapter<Double>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
