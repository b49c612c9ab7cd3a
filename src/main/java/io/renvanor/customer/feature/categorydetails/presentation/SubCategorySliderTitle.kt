/*
 * Value type for one slider title whose equals and hashCode both cover id, title, index and
 * selection, so two instances with the same four values act as the same key.
 */
package io.renvanor.customer.feature.categorydetails.presentation

/**
 * A title shown in the subcategory slider.
 */
class SubCategorySliderTitle(
    val titleIndexInProductsList: Int,
    val id: String,
    val title: String,
    val isSelected: Boolean,
) {
    override fun toString(): String =
        "SubCategorySliderTitle(id=$id, title=$title, titleIndexInProductsList=$titleIndexInProductsList, isSelected=$isSelected)"

    override fun hashCode(): Int {
        // Each field is folded in with factor 31 and wraps on Int overflow. With id hash 1, title
        // hash 2, index 3 and selected, the result is ((31 + 2) * 31 + 3) * 31 + 1 = 31807.
        val result = ((id.hashCode() * 31 + title.hashCode()) * 31 + titleIndexInProductsList) * 31
        return result + (if (isSelected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubCategorySliderTitle) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (titleIndexInProductsList != other.titleIndexInProductsList) {
            return false
        }
        // The comparison uses the same four fields as hashCode, so equal instances always have
        // equal hashes.
        return isSelected == other.isSelected
    }
}
