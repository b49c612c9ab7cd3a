// Stand-in for androidx.core.widget.i, an R8-merged class of outlined helpers; here only the helper
// helpers that R8 moved into it (the null checks of two required fields of an Apollo response adapter).
package androidx.core.widget

object i {
    @JvmStatic
    fun c(first: Int?, second: Any?): Int {
        checkNotNull(first)
        checkNotNull(second)
        return first
    }
}
