/*
 * Rebuilds the UI state whenever the banner or product-action updates emit, suspending while it
 * collects.
 */
package io.renvanor.customer.feature.banners

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

private suspend fun BannerViewModel.subscribeToUpdates() {
        combine(bannerFlow, productActionProcessor.flow(), this::subscribeToUpdatesTransform).collect(::subscribeToUpdatesNoOp)
    }
