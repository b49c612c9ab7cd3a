package io.renvanor.customer.feature.banners.components

import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.banners.ProductInfo

/** Composable lambda that runs ProductRow again for the captured banner on recomposition */
internal class BannerContentRecomposer(
    private val banner: ProductInfo,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is ignored; only the captured changed value is passed on.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // Bit 0 is always set, so changed 6 becomes 7; odd values stay unchanged.
        BannerComponents.ProductRow(
            banner,
            composer,
            changed or 0x1
        )
    }
}
