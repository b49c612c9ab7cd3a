package io.renvanor.customer.feature.home.presentation.components

/**
 * Represents the UI state for a banner in a banner slider.
 *
 * @property id Unique identifier for the banner.
 * @property imageUrl URL of the banner image to display.
 * @property title Main title text of the banner.
 * @property subtitle Optional subtitle text of the banner.
 * @property bannerActionData Data to determine what happens when the banner is clicked.
 */
data class BannerUiState(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String?,
    val bannerActionData: BannerActionData,
)
