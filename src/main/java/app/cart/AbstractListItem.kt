/*
 * Supplies list-row defaults: null text and image fields, icon 0, view type 1 and no icon tinting;
 * identity checks defer to ListItem3's helper.
 */
package app.cart

abstract class AbstractListItem : ListItem3 {
    /**
     * Overrides ListItem3's field-by-field comparison, so content always counts as changed.
     */
    override fun isSameContent(listItem: ListItem2): Boolean {
        return false
    }

    override fun areItemsTheSame(listItem: ListItem2): Boolean {
        return ListItem3.ListItemUtils.areItemsTheSame(this, listItem)
    }

    open val action: String? = null
    override val itemDescription: String? = null
    override val itemImageUrl: String? = null
    override val itemThumbUrl: String? = null
    override val itemIcon: Int = 0
    override val itemTag: String? = null
    override val itemSorting: Int? = null
    override val itemViewType: Int = 1
    override val colorizeIcon: Boolean = false
}
