/*
 * Defines the two actions that ProfileMapViewModel.processAction handles: Launch with a source
 * screen, and cache clearing.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

sealed class ProfileMapAction {
    data class Launch(val sourceScreen: String): ProfileMapAction()
    object ClearAddressCacheAction: ProfileMapAction()
}
