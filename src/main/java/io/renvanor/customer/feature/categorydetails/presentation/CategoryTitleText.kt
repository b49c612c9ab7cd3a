/*
 * Composable body that, unless skipped, shows a category's name in the theme's bodyLarge style.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.material.b9
import androidx.compose.material.f9
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.uicore.theme.ThemeTypography

class CategoryTitleText(
    val category: CategoryPreview,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the text and the style are given, and every other slot gets null, zero or
            // false. The style is ThemeTypography.bodyLarge applied to the value read from f9.a_7
            // in this composition.
            b9.c(
                category.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                ThemeTypography.bodyLarge(composer.consume(f9.a_7), composer),
                composer, 0, 0, 32766,
            )
        }
    }
}
