// kotlinx-coroutines' `launch` default-arguments bridge (BuildersKt.launch$default) under its R8 name
// kotlinx.coroutines.f.g: launches block in scope on context; start is left to its default.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object f {
    @Suppress("UNUSED_PARAMETER")
    fun g(scope: CoroutineScope, context: CoroutineContext, start: Any?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context, block = block)
}
