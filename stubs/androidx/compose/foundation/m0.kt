// Stand-in for the R8-merged helper class androidx.compose.foundation.m0: s(pairs) builds the
// Pookie event properties from string pairs, in order.
package androidx.compose.foundation

import com.obtador.pookie.core.PookieProperties

object m0 {
    @JvmStatic
    fun s(vararg pairs: Pair<String, String>): PookieProperties =
        PookieProperties().apply { pairs.forEach { (key, value) -> putString(key, value) } }
}
