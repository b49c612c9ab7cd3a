package app.cart

/**
 * A row of the old app's lists: the identifier tells rows apart, isSameContent tells whether a
 * row with the same identifier needs redrawing.
 */
interface ListItem2 {
    val identifier: String?

    fun isSameContent(listItem: ListItem2): Boolean

    fun areItemsTheSame(listItem: ListItem2): Boolean {
        return ListItemUtils.areItemsTheSame(this, listItem)
    }

    class ListItemUtils {
        companion object {
            // Two rows are the same item when their identifiers are equal.
            fun areItemsTheSame(listItem: ListItem2, item: ListItem2): Boolean {
                return listItem.identifier == item.identifier
            }
        }
    }
}
