/*
 * Sends a legal-age-dismissed event through the view model's event channel.
 */
package io.renvanor.customer.feature.banners

private suspend fun BannerViewModel.displayPaymentMethodsBottomSheetAction() {
    eventChannel.send(BannerEvent.LegalAgeDismissed)
}
