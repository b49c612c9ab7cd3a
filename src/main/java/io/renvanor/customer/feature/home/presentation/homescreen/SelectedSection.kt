package io.renvanor.customer.feature.home.presentation.homescreen

/**
 * The home section a cart action came from; source is its tracking source.
 */
sealed interface SelectedSection {
    val source: String

    data class ProductSection(val sectionId: String, override val source: String) : SelectedSection
}

/**
 * Product sections have ids; the horizontal list is addressed with an empty one.
 */
fun String.isVerticalSection(): Boolean = isNotEmpty()
