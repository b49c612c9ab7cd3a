// Stands in for an R8-merged helper class under the name androidx.cardview.a: `U` is the text
// of a Beagle debug-menu entry, handed back unchanged.
package androidx.cardview

object a {
    @JvmStatic
    fun U(text: String): String = text
}
