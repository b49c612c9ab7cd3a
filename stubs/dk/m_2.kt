package dk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Stand-in for kotlinx.coroutines' main dispatcher under the old app's R8 names: a.F() is Main.immediate. */
object m_2 {
    @JvmField
    val a = Main()

    class Main {
        fun F(): CoroutineDispatcher = Dispatchers.Main.immediate
    }
}
