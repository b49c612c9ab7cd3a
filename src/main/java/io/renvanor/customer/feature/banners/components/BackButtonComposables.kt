/*
 * Provides a back-arrow icon as a stored composable value. BackButtonIconContent draws the
 * navigation arrow drawable, uses the back-navigation accessibility string as its content
 * description and tints it with the theme's placeholder color.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import io.renvanor.customer.uicore.theme.AppTheme

object BackButtonComposables {

  val backButtonIcon = com.google.android.gms.common.wrappers.a.B(1917233879, BackButtonIconContent(), false)
}

class BackButtonIconContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws unless the change flags masked with 11 equal 2 while the composer is skipping; in
        // that case the icon already in the composition is kept.
        if ((changed and 11) != 2 || !composer.skipping) {
            Icon(
                painter = androidx.appcompat.a.t(
                    com.dravirel.getgoodys.R.drawable.ic_navigation_arrow_back,
                    composer
                ),
                contentDescription = androidx.appcompat.c.T(
                    com.dravirel.getgoodys.R.string.common_a11y_navigation_back,
                    composer
                ),
                modifier = null,
                tint = AppTheme.colors.placeholder,
                composer = composer,
                changed = 8,
                changed1 = 4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
