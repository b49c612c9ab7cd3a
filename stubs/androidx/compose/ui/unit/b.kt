// Stand-in for androidx.compose.ui.unit.b, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (g: the nullable list adapter of an adapter), handing on to the real Apollo 3 API.
package androidx.compose.ui.unit

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object b {
    @JvmStatic
    fun <T> g(adapter: Adapter<T>): Adapter<List<T>?> =
        adapter.list().nullable()
}
