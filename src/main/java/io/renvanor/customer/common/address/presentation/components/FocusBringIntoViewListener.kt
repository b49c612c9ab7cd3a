/*
 * Focus-change callback that copies each FocusState into a MutableState owned by the caller. When
 * the field gains focus, it launches BringIntoViewEffect in the supplied scope, so the scroll runs
 * as a coroutine outside the callback.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Tracks focus and scrolls the field into view once it gains focus. */
@OptIn(ExperimentalFoundationApi::class)
class FocusBringIntoViewListener(private val coroutineScope: CoroutineScope, private val isFocused: MutableState<Boolean>, private val bringIntoViewRequester: BringIntoViewRequester) : (FocusState) -> Unit {
    override fun invoke(value: FocusState) {
        // This is written on every event, including focus loss, so the shared state returns to
        // false.
        isFocused.value = value.isFocused
        if (value.isFocused) {
            coroutineScope.launch(block = BringIntoViewEffect(bringIntoViewRequester))
        }
    }
}
