package io.renvanor.customer.feature.home.presentation.components

/**
 * Handles click events on banners and invokes the provided click handler with the banner's action data.
 *
 * @property index The index of the current banner in the list.
 * @property banners The list of all banners.
 * @property onClick The function to call when a banner is clicked.
 */
class BannerClickHandler(
    val index: Int,
    val banners: List<BannerUiState>,
    val onClick: (BannerActionData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // index must lie within banners; otherwise this lookup throws IndexOutOfBoundsException on
        // click.
        onClick(banners[index].bannerActionData)
    }
}
