/*
 * Pairs an Android context with a holder of coroutine contexts.
 */
package io.renvanor.common.data

import android.content.Context
import io.renvanor.common.coroutines.CoroutineContextHolder

class DataStoreContext(val context: Context, val dispatcher: CoroutineContextHolder)
