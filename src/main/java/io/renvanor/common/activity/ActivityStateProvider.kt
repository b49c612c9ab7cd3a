/*
 * Exposes activity state as a StateFlow whose element type is left unspecified.
 */
package io.renvanor.common.activity

import kotlinx.coroutines.flow.StateFlow

interface ActivityStateProvider {

  fun stateFlow(): StateFlow<*>
}
