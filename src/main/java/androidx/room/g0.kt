/*
 * A coroutine context element that holds no data; its companion object is the key.
 */
package androidx.room

import kotlin.coroutines.CoroutineContext

class g0 : CoroutineContext.Element {
    override val key: CoroutineContext.Key<g0>
        get() = Key

    companion object Key : CoroutineContext.Key<g0>
}
