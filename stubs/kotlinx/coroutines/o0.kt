// kotlinx-coroutines' Dispatchers under its R8 name kotlinx.coroutines.o0 (a: Default, b and b_5: IO).
package kotlinx.coroutines

object o0 {
    val a: CoroutineDispatcher get() = Dispatchers.Default
    val b: CoroutineDispatcher get() = Dispatchers.IO
    val b_5: CoroutineDispatcher get() = Dispatchers.IO
}
