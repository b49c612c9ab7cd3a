// Stands in for an R8-merged helper class under the name androidx.appcompat.resources.c: `m`
// starts a new section of the Beagle debug menu and hands back its running number.
package androidx.appcompat.resources

object c {
    private var sections = 0

    @JvmStatic
    fun m(): Int = ++sections
}
