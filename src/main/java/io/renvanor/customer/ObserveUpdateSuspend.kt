/*
 * Feeds each force-update flag from the update checker into an UpdateStateCollector.
 */
package io.renvanor.customer

internal suspend fun observeUpdateSuspend(viewModel: CustomerViewModel) {
    viewModel.appUpdateChecker.observeShowForceUpdate()
        .collect(UpdateStateCollector(viewModel))
}
