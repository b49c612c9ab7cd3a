package io.renvanor.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's coroutines run on; tests hand in their own.
 */
open class CoroutineDispatchers(
    override val io: CoroutineDispatcher = Dispatchers.IO,
    override val default: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineContextHolder {
    /** The view models' state, action and computation work runs on the default dispatcher. */
    val mvi get() = default
    val interaction get() = default
    val computation get() = default
    fun default() = default
    val IO get() = io
    @get:JvmName("getDefaultDispatcher") val Default get() = default
}
