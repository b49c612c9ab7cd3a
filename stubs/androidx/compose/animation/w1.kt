// Stand-in for androidx.compose.animation.w1, an R8-merged class of outlined helpers; here only the helper
// helpers that R8 moved into it (the null checks of two required fields of an Apollo response adapter).
package androidx.compose.animation

object w1 {
    @JvmStatic
    fun i(first: Long?, second: Any?): Long {
        checkNotNull(first)
        checkNotNull(second)
        return first
    }
}
