// Stands in for androidx.appcompat.g, a class into which R8 merged small helpers; here only d(),
// the empty immutable list (kotlinx.collections.immutable.persistentListOf()).
package androidx.appcompat

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object g {
    @JvmStatic
    fun <T> d(): ImmutableList<T> = persistentListOf()
}
