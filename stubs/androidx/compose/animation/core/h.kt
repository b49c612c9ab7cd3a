// Stand-in for the R8-merged helper class androidx.compose.animation.core.h: f(n) gives the
// values 1..n of an enum that R8 unboxed to ints; e(value) gives such a value's ordinal.
package androidx.compose.animation.core

object h {
    @JvmStatic
    fun e(value: Int): Int = value - 1

    @JvmStatic
    fun f(size: Int): IntArray = IntArray(size) { it + 1 }
}
