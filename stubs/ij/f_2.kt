package ij

import kotlin.coroutines.CoroutineContext

/** Stand-in for Kotlin's CoroutineContext.Element default plus, under the old app's R8 names. */
object f_2 {
    object a_2 {
        object a_3 {
            fun d(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext = element + context
        }
    }
}
