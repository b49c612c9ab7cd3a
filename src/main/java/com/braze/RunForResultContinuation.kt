package com.braze

import app.core.BackgroundCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Runs [block] blocking inside an async job on the background scope and waits for its result.
 */
internal suspend fun runForResult(block: suspend CoroutineScope.() -> Any?): Any? {
    // runBlocking holds a background thread until block finishes, while the caller suspends on
    // await.
    return BackgroundCoroutineScope.async { runBlocking { block() } }.await()
}
