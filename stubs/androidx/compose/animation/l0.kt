// Stand-in for androidx.compose.animation.l0, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (h: read a nullable custom scalar of the given type), handing on to the real Apollo 3 API.
package androidx.compose.animation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object l0 {
    @JvmStatic
    fun h(adapters: CustomScalarAdapters, type: CustomScalarType, reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? =
        adapters.responseAdapterFor<Any>(type).nullable().fromJson(reader, customScalarAdapters)
}
