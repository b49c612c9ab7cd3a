// Stand-in for the R8-renamed Compose staticCompositionLocalOf holder (androidx.compose.runtime.h0).
package androidx.compose.runtime

object h0 {
    fun <T> b(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)
}
