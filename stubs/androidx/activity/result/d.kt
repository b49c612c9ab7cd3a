// Stand-in for androidx.activity.result.d, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (d: write a value then the next field's name and look up its scalar adapter; g: open a JSON array), handing on to the real Apollo 3 API.
package androidx.activity.result

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object d {
    @JvmStatic
    fun <T> d(
        value: T,
        adapter: Adapter<T>,
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        nextName: String,
        nextType: CustomScalarType,
    ): Adapter<Any> {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
        return customScalarAdapters.responseAdapterFor<Any>(nextType)
    }

    @JvmStatic
    fun <T> g(reader: JsonReader): ArrayList<T> {
        reader.beginArray()
        return ArrayList()
    }
}
