package io.renvanor.customer.feature.banners

// Resolves to the view model's own getIndexForProduct member.
private suspend fun BannerViewModel.getIndexForProduct(productId: String): Int? = getIndexForProduct(productId)
