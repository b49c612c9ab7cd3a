/*
 * Extends ListItem2 with display fields for a list row and compares rows by those fields. Identity
 * checks delegate to ListItem2's helper, while content equality compares label, description, image
 * URL, thumbnail URL and sorting.
 */
package app.cart

interface ListItem3 : ListItem2 {
    val itemLabel: String?
    val itemDescription: String?
    val itemImageUrl: String?
    val itemThumbUrl: String?

    val itemIcon: Int

    val itemTag: String?
    val itemSorting: Int?
    val itemViewType: Int
    val colorizeIcon : Boolean

    override fun isSameContent(listItem: ListItem2): Boolean {
        return ListItemUtils.areContentsTheSame(this, listItem)
    }

    class ListItemUtils {
        companion object {
            fun areItemsTheSame(
                listItem: ListItem3,
                item: ListItem2
            ): Boolean {
                return ListItem2.ListItemUtils.areItemsTheSame(listItem, item)
            }

            fun areContentsTheSame(
                listItem: ListItem3,
                other: ListItem2
            ): Boolean {
                // Throws a ClassCastException when other is not a ListItem3.
                val other2 = other as ListItem3
                if (listItem.itemLabel != other2.itemLabel) return false
                if (listItem.itemDescription != other2.itemDescription) return false
                if (listItem.itemImageUrl != other2.itemImageUrl) return false
                if (listItem.itemThumbUrl != other2.itemThumbUrl) return false
                // Icon, tag, view type and colorizeIcon are not compared, so a change to only
                // those still counts as the same content.
                return listItem.itemSorting == other2.itemSorting
            }
        }
    }
}
