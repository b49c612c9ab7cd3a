/*
 * Builds a no-argument callback that sends ClearAddressCacheAction to onAction.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

internal fun clearAddressCacheHandler(
    onAction: (ProfileMapAction) -> Unit,
): () -> Unit = {
    onAction(ProfileMapAction.ClearAddressCacheAction)
}
