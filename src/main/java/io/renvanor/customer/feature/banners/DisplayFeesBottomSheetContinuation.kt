/*
 * Sends LegalAgeRejected, suspending until the events channel accepts it.
 */
package io.renvanor.customer.feature.banners

internal suspend fun BannerViewModel.displayFeesBottomSheetContinuation() {
    events.send(CustomerOrderData.LegalAgeRejected)
}
