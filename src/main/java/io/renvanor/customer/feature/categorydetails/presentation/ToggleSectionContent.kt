package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.runtime.Composer

/** Re-runs the back navigation button when its scope is recomposed. */
class ToggleSectionContent(
    val condition: () -> Boolean,
    val action: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is ignored; the captured changed is reused with its lowest bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        CategoriesScreenKt.BackNavigationButton(condition, action, composer, changed or 1)
    }
}
