// Stands in for androidx.appcompat.g, a class into which R8 merged small helpers: d(), the empty
// immutable list (kotlinx.collections.immutable.persistentListOf()); a(), the address screens'
// frame: system back calls onNavigateUp, the content fills it.
package androidx.appcompat

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object g {
    @JvmStatic
    fun <T> d(): ImmutableList<T> = persistentListOf()

    @Composable
    fun a(onNavigateUp: () -> Unit, content: @Composable () -> Unit) {
        BackHandler(onBack = onNavigateUp)
        content()
    }
}
