/*
 * Exposes the flow as mutable, so readers can also emit states into it.
 */
package io.renvanor.customer.common.appstaterelay

import kotlinx.coroutines.flow.MutableSharedFlow

interface AppStateSource {
    val stateFlow: MutableSharedFlow<AppState>
}
