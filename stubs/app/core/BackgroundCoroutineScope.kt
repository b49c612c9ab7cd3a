// Stand-in for app.core.BackgroundCoroutineScope, the Braze SDK's background coroutine scope under
// a renamed package (SDK not served): IO dispatcher, failures of one job do not cancel the others.
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object BackgroundCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
}
