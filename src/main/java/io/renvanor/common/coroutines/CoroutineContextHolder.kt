package io.renvanor.common.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The contexts that background work is launched on.
 */
interface CoroutineContextHolder {
    val io: CoroutineContext
    val default: CoroutineContext
}
