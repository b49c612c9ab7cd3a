// The app's CoroutineDispatchers (IO and Default) under the R8 name androidx.compose.foundation.text.selection.g
// that the hand-written wiring constructs; c: kotlinx-coroutines' MutableStateFlow factory, merged into it.
package androidx.compose.foundation.text.selection

import io.renvanor.common.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class g : CoroutineDispatchers() {
    companion object {
        fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)
    }
}
