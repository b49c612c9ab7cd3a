package io.renvanor.customer.feature.banners

// Resolves to the view model's own loadBanner member.
private suspend fun BannerViewModel.loadBanner(id: String) {
    // Kotlin prefers a member over an extension, so this call is not recursive.
    loadBanner(id)
}
