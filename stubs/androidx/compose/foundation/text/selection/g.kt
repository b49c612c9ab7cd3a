// The app's CoroutineDispatchers (IO and Default) under the R8 name androidx.compose.foundation.text.selection.g
// that the hand-written wiring constructs.
package androidx.compose.foundation.text.selection

import io.renvanor.common.coroutines.CoroutineDispatchers

class g : CoroutineDispatchers()
