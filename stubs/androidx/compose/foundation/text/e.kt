// Stand-in for androidx.compose.foundation.text.e, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (c: the error an input-only adapter throws when asked to read), handing on to the real Apollo 3 API.
package androidx.compose.foundation.text

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object e {
    @JvmStatic
    fun c(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String): Throwable =
        IllegalStateException(message)
}
