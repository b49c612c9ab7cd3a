package io.renvanor.customer.feature.banners.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import io.renvanor.customer.uicore.theme.AppTheme

object BackButtonComposables {

  /**
   * The content instance is built once with the object and shared by every use.
   */
  val backButtonIcon = com.google.android.gms.common.wrappers.a.B(1917233879, BackButtonIconContent(), false)
}

class BackButtonIconContent : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The icon is emitted again unless the flags show no change and the composer allows
        // skipping. The tint always uses the placeholder color.
        if ((p2 and 11) != 2 || !p1.skipping) {
            Icon(
                painter = androidx.appcompat.a.t(
                    com.dravirel.getgoodys.R.drawable.ic_navigation_arrow_back,
                    p1
                ),
                contentDescription = androidx.appcompat.c.T(
                    com.dravirel.getgoodys.R.string.common_a11y_navigation_back,
                    p1
                ),
                modifier = null,
                tint = AppTheme.colors.placeholder,
                composer = p1,
                changed = 8,
                changed1 = 4
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
