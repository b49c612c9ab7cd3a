/*
 * Each call creates a new Boolean MutableState that starts at false, which makes it usable as a
 * rememberSaveable initializer.
 */
package io.renvanor.customer.feature.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
