/*
 * Calls BannerImage with the stored string and float provider, passing the stored mask with its
 * lowest bit set as change flags; a mask of 6 becomes 7.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.runtime.Composer

class BannerComposableWrapper(private val arg0Mask: Int,
    private val content: String,
    private val scaleProvider: () -> Float) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        BannerImage(
            painter = content,
            painterProvider = scaleProvider,
            composer = composer,
            changed = arg0Mask or 1
        )
    }
}
