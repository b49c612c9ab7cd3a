package matching

/** Tells whether a list item is one of a selection. */
interface ItemMatcher {
    fun matches(item: Any?): Boolean
}
